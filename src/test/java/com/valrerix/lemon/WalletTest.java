/*
 * Robolectric tests of the wallet, bank cards and withdrawals. Each test signs in through signIn
 * and drives MyWalletActivity, the card screens, WithdrawActivity and WithdrawResultActivity with
 * the inherited helpers. Balances, cards and withdraw records stay on the server for the length of
 * a test, so each withdrawal in withdraw() lowers the balance checked at its end. Private helpers
 * wrap the recurring steps: pick chooses a payment entry in SelectCardDialog, submit sends an
 * amount with a valid SMS code and expects the result screen, refused expects a toast and no new
 * screen, and apply calls AgentRepository.withdrawApply directly to check its routing.
 */
package com.valrerix.lemon;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;


import com.valrerix.lemon.constant.UserInfo;
import com.valrerix.lemon.entity.earning.Cash;
import com.valrerix.lemon.entity.user.Login;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.module.earning.AddCardActivity;
import com.valrerix.lemon.module.earning.MyCardActivity;
import com.valrerix.lemon.module.earning.SelectCardDialog;
import com.valrerix.lemon.module.earning.WithdrawActivity;
import com.valrerix.lemon.module.earning.WithdrawResultActivity;
import com.valrerix.lemon.module.wallet.MyWalletActivity;
import com.valrerix.lemon.module.wallet.WithdrawRecordActivity;
import com.valrerix.lemon.repository.AgentRepository;
import com.valrerix.lemon.repository.UserRepository;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WalletTest extends ScreenTesting {

    /**
     * Card number used by the card tests; only its last four digits appear in masked or labelled
     * form.
     */
    private static final String CARD = "6222021234567890";

    @Test // balance, total profit, the records link and the withdraw entry
    public void wallet() {
        // signIn is used instead of logIn because it also stores the phone in UserInfo.
        signIn(PHONE);
        MyWalletActivity wallet = open(MyWalletActivity.class);
        assertEquals("268.50", text(wallet, R.id.tv_earning_profit_all));
        assertEquals("累计收益：2050.50元", text(wallet, R.id.tv_all_profig));
        // The freeze banner is hidden for PHONE's account, which is not frozen.
        assertEquals(View.GONE, wallet.findViewById(R.id.ll_freeze).getVisibility());
        // count gives 0 both for an empty list and for one whose adapter is not set yet.
        assertEquals(0, count(records(wallet), R.id.rv_withdraw_record_list));
        click(wallet, R.id.rl_earning_withdraw);
        // The withdraw screen opened from the wallet shows the same available amount.
        assertEquals("可提现金额: 268.50元", text(openNext(WithdrawActivity.class), R.id.tv_withdraw_to_cash));
    }

    @Test // a frozen account may not withdraw, from the wallet or on the withdraw screen
    public void frozenAccountRefused() {
        // This phone's seeded account is frozen, so the banner shows and withdrawals are blocked.
        signIn("13700137000");
        MyWalletActivity wallet = open(MyWalletActivity.class);
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.ll_freeze).getVisibility());
        click(wallet, R.id.rl_earning_withdraw);
        assertEquals("账户已冻结，暂不能提现", ShadowToast.getTextOfLatestToast());
        // The wallet refuses with a toast and starts no screen.
        assertNull(nextStarted());
        // Opened directly, the withdraw screen finishes itself for a frozen account.
        assertTrue(open(WithdrawActivity.class).isFinishing());
    }

    @Test // card list, adding a card, deleting it from the swiped row
    public void bankCards() {
        signIn(PHONE);
        click(open(MyWalletActivity.class), R.id.rl_earning_my_card);
        MyCardActivity cards = openNext(MyCardActivity.class);
        assertEquals(0, count(cards, R.id.rv_my_card_list));
        click(cards, R.id.tv_card_add);
        AddCardActivity add = openNext(AddCardActivity.class);
        type(add, R.id.et_add_card_number, CARD);
        type(add, R.id.et_add_card_name, "张三");
        click(add, R.id.tv_add_card_ok);
        // The bank label is filled from the card number before the screen finishes.
        assertEquals("ICBC 中国工商银行", text(add, R.id.tv_add_card_bank));
        assertTrue(add.isFinishing());
        resume(cards);
        View card = row(cards, 0);
        // Every digit but the last four is masked, in groups of four.
        assertEquals("**** **** **** 7890", text(card, R.id.tv_card_number));
        assertEquals("中国工商银行", text(card, R.id.tv_card_bank_name));
        // A leftward drag from x=500 to x=100 at the same height, within 9 ms, swipes the row open
        // and shows its delete button.
        card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500, 20, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_MOVE, 300, 20, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_MOVE, 100, 20, 0));
        View delete = card.findViewById(R.id.btnDelete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        click(delete);
        // performClick followed by settle does the same as click.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(0, count(cards, R.id.rv_my_card_list));
    }

    @Test // withdrawing to a card, Alipay (kept across a resume) and WeChat; the records and the balance afterwards
    public void withdraw() {
        signIn(PHONE);
        // Only the number is typed here; the withdraw screen below still lists the card, so the
        // card is saved.
        AddCardActivity add = open(AddCardActivity.class);
        type(add, R.id.et_add_card_number, CARD);
        click(add, R.id.tv_add_card_ok);
        MyWalletActivity wallet = open(MyWalletActivity.class);
        WithdrawActivity screen = withdrawScreen(wallet);
        // The card becomes the default method, shown as bank name plus last four digits.
        assertEquals("中国工商银行(7890)", text(screen, R.id.tv_withdraw_card));
        WithdrawResultActivity result = submit(screen, "100");
        assertEquals("提现金额：100元", text(result, R.id.tv_withdraw_result_cash));
        assertEquals("提现方式：中国工商银行", text(result, R.id.tv_withdraw_result_type));
        // Card withdrawals give an estimate of 1-3 working days.
        assertEquals("预计1-3个工作日到账", text(result, R.id.tv_withdraw_result_msg));

        screen = withdrawScreen(wallet);
        pick(screen, 1);
        type(screen, R.id.tv_withdraw_ali, "zhangsan@example.com");
        type(screen, R.id.tv_withdraw_ali_name, "张三");
        // Pausing and resuming must keep the typed Alipay account and name, because the submit
        // that follows still goes out as Alipay.
        resume(screen);
        assertEquals("提现方式：支付宝", text(submit(screen, "50"), R.id.tv_withdraw_result_type));

        screen = withdrawScreen(wallet);
        pick(screen, 0);
        // WeChat is shown with the account's nickname in brackets.
        assertEquals("微信(微信用户)", text(screen, R.id.tv_withdraw_card));
        result = submit(screen, "20");
        assertEquals("提现方式：微信", text(result, R.id.tv_withdraw_result_type));
        assertEquals("预计2小时内到账", text(result, R.id.tv_withdraw_result_msg));

        resume(wallet);
        // 268.50 - 100 - 50 - 20 = 98.50 after the three withdrawals.
        assertEquals("98.50", text(wallet, R.id.tv_earning_profit_all));
        WithdrawRecordActivity records = records(wallet);
        // Row 0 is the newest record: the 20.00 WeChat withdrawal, still in processing.
        assertEquals(3, count(records, R.id.rv_withdraw_record_list));
        View last = row(records, 0);
        assertEquals("20.00元", text(last, R.id.tv_withdraw_record_cash));
        assertEquals("处理中", text(last, R.id.tv_withdraw_record_status));
    }

    @Test // withdrawal rules: method, Alipay fields, amount, code and the WeChat 10-5000 range
    public void withdrawChecks() {
        signIn(PHONE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawActivity.class);
        // PROFIT_TO_CASH sets the available amount to 9000 for this screen, so the amount checks
        // can be pushed to their limit.
        WithdrawActivity screen = open(WithdrawActivity.class, intent.putExtra(WithdrawActivity.PROFIT_TO_CASH, "9000"));
        // Checks run in order: method, Alipay account, Alipay name, amount, SMS code, balance,
        // code correctness; each refusal below fills in the field the one before asked for.
        refused(screen, "请选择提现方式");
        pick(screen, 1);
        refused(screen, "请输入支付宝提现账号");
        type(screen, R.id.tv_withdraw_ali, "zhangsan@example.com");
        refused(screen, "请输入支付宝真实姓名");
        type(screen, R.id.tv_withdraw_ali_name, "张三");
        // An empty amount, "0" and "." are all refused as unreasonable.
        refused(screen, "请输入合理的金额");
        type(screen, R.id.tv_withdraw_money, "0");
        refused(screen, "请输入合理的金额");
        type(screen, R.id.tv_withdraw_money, ".");
        refused(screen, "请输入合理的金额");
        type(screen, R.id.tv_withdraw_money, "9000.01");
        // 9000.01 is above the intent's 9000, so the limit hint shows; exactly 9000 hides it.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_withdraw_limit).getVisibility());
        refused(screen, "请输入合理的金额");
        type(screen, R.id.tv_withdraw_money, "9000");
        assertEquals(View.GONE, screen.findViewById(R.id.tv_withdraw_limit).getVisibility());
        refused(screen, "请输入短信验证码");
        type(screen, R.id.et_login_code, "000000");
        // 9000 passes the local limit, but it is refused later for insufficient balance, since the
        // account holds only 268.50.
        refused(screen, "可提现金额不足");
        type(screen, R.id.tv_withdraw_money, "20");
        // 20 is within the balance, so the made-up code is reached and refused as wrong.
        refused(screen, "验证码错误");
        pick(screen, 0);
        // Choosing WeChat hides the Alipay fields.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_ali).getVisibility());
        // 9 is below 10 and 5001 above 5000, and 10.5 shows that fractions are refused with the
        // same range message.
        for (String amount : new String[]{"9", "10.5", "5001"}) {
            type(screen, R.id.tv_withdraw_money, amount);
            refused(screen, "微信提现额度为10-5000元");
        }
        type(screen, R.id.tv_withdraw_money, "5000");
        // 5000 passes the WeChat range and is then refused for balance.
        refused(screen, "可提现金额不足");

        // without an amount in the intent, one typed before the balance arrives; the code countdown ends with the screen
        ActivityController<WithdrawActivity> early;
        // Holding the server's monitor holds back its replies while the screen is set up and the
        // amount typed; settle only runs once the block has released it.
        synchronized (server) { // the stand-in answers only after the amount is typed
            early = Robolectric.buildActivity(WithdrawActivity.class).setup();
            ((TextView) early.get().findViewById(R.id.tv_withdraw_money)).setText("20");
        }
        settle();
        // The balance reply still fills the available amount, although the amount field was typed
        // first.
        assertEquals("可提现金额: 268.50元", text(early.get(), R.id.tv_withdraw_to_cash));
        click(early.get(), R.id.tv_login_code_send);
        // The countdown text is captured right after the code is sent.
        String countdown = text(early.get(), R.id.tv_login_code_send);
        early.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Five seconds of looper time after destroy leave the label unchanged, so the countdown
        // stopped with the screen.
        assertEquals(countdown, text(early.get(), R.id.tv_login_code_send));
    }

    @Test // withdrawApply's route: cid "0" with openid -> WeChat, cid "0" without -> Alipay, other cid -> card
    public void withdrawRoute() {
        signIn(PHONE);
        // With cid "0" and no openid the request goes the Alipay way, which needs account and
        // name; both are passed empty here.
        assertEquals("请输入支付宝账号和姓名", apply("0", ""));
        // With any cid other than "0" it expects a card, and "7" is not one of this account's
        // cards, so the openid is not used.
        assertEquals("请选择银行卡", apply("7", "oStandInWeChatOpenId0001"));
        // With cid "0" and an openid, the WeChat route succeeds with its 2-hour estimate.
        assertEquals("预计2小时内到账", apply("0", "oStandInWeChatOpenId0001"));
    }

    /** Signs in as ScreenTesting.logIn does, and keeps the phone as the profile would. */
    private void signIn(String phone) {
        UserRepository.getInstance().loginPwd(RuntimeEnvironment.getApplication(), phone, PASSWORD, new DataListener<Login>() {
            @Override
            public void onSuccess(Login result) {
                UserInfo.setLogin(true);
                UserInfo.setToken(result.token);
            }
        });
        settle();
        // submit and apply look up the SMS code for PHONE, so those helpers assume signIn(PHONE).
        UserInfo.setPhone(phone);
    }

    private WithdrawActivity withdrawScreen(MyWalletActivity wallet) {
        // The withdraw screen is opened through the wallet's entry each time, so it gets whatever
        // intent the wallet builds.
        click(wallet, R.id.rl_earning_withdraw);
        return openNext(WithdrawActivity.class);
    }

    /** Picks entry i of the payment dialog: 0 WeChat, 1 Alipay, then the cards. */
    private void pick(WithdrawActivity screen, int i) {
        click(screen, R.id.tv_withdraw_card);
        // The dialog shows under the tag "selectCardDialog"; the i-th child of its RadioGroup is
        // clicked.
        SelectCardDialog dialog = (SelectCardDialog) screen.getSupportFragmentManager().findFragmentByTag("selectCardDialog");
        click(((RadioGroup) dialog.getView().findViewById(R.id.rg_select_card)).getChildAt(i));
    }

    private WithdrawResultActivity submit(WithdrawActivity screen, String amount) {
        // Order matters: the code must be sent before lastSmsCode can return it, and the next
        // button is clicked last; openNext fails if no result screen was started.
        type(screen, R.id.tv_withdraw_money, amount);
        click(screen, R.id.tv_login_code_send);
        type(screen, R.id.et_login_code, server.lastSmsCode(PHONE));
        click(screen, R.id.tv_add_card_next);
        return openNext(WithdrawResultActivity.class);
    }

    private void refused(WithdrawActivity screen, String toast) {
        click(screen, R.id.tv_add_card_next);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        // A refusal must also start no screen, so a toast that comes with navigation would fail
        // here.
        assertNull(nextStarted());
    }

    private String apply(String cid, String openid) {
        // Opening the screen and pressing send makes the server issue a code for PHONE, which the
        // direct call below then passes.
        click(open(WithdrawActivity.class), R.id.tv_login_code_send);
        // A one-element array lets the anonymous listener store the message, taken from the
        // success result or from the error.
        String[] answer = new String[1];
        AgentRepository.getInstance().withdrawApply(RuntimeEnvironment.getApplication(), cid, openid, "", "",
                server.lastSmsCode(PHONE), "10", new DataListener<Cash>() {
                    @Override
                    public void onSuccess(Cash result) {
                        answer[0] = result.msg;
                    }

                    @Override
                    public void onError(int code, String msg) {
                        answer[0] = msg;
                    }
                });
        // The callbacks run only once settle has delivered the reply, so answer[0] is read after
        // it.
        settle();
        return answer[0];
    }

    private WithdrawRecordActivity records(MyWalletActivity wallet) {
        ArrayList<View> found = new ArrayList<>();
        // The records link is found by its text, and its parent is the clickable container.
        wallet.getWindow().getDecorView().findViewsWithText(found, "提现记录", View.FIND_VIEWS_WITH_TEXT);
        click((View) found.get(0).getParent());
        return openNext(WithdrawRecordActivity.class);
    }

    private static int count(Activity screen, int list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) screen.findViewById(list)).getAdapter();
        // A list whose adapter is not set yet counts as empty.
        return adapter == null ? 0 : adapter.getItemCount();
    }
}
