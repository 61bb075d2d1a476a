/*
 * Lets the user withdraw earnings to a bank card, Alipay or WeChat after checking the amount and
 * an SMS code. initView takes the withdrawable amount from the intent, or fetches it with getCash,
 * and loads the card list; the list is loaded again on every resume. The picker dialog prepends
 * WeChat and Alipay entries with an empty account number, and choosing WeChat runs an
 * authorization that fills wechatOpenId and wechatUnionId. Withdraw reads the shared state (mCard,
 * isOK from the amount watcher, the WeChat ids and the Alipay fields) before it calls
 * withdrawApply and opens the result screen.
 */
package com.valrerix.lemon.module.earning;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.aries.library.fast.dialog.LoadingDialog;
import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.library.fast.util.FastStackUtil;
import com.aries.library.fast.util.FastUtil;
import com.aries.ui.view.title.TitleBarView;
import com.blankj.utilcode.util.StringUtils;
import com.valrerix.lemon.R;
import com.valrerix.lemon.constant.UserInfo;
import com.valrerix.lemon.entity.earning.Card;
import com.valrerix.lemon.entity.user.Cash;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.module.wallet.MyWalletActivity;
import com.valrerix.lemon.repository.AgentRepository;
import com.valrerix.lemon.repository.UserRepository;
import com.umeng.message.lib.ShareTool;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The UMShareListener callbacks only show toasts; the WeChat sign-in in wechatLogin reports
 * through its own UMAuthListener.
 */
public class WithdrawActivity extends FastTitleActivity implements UMShareListener {

    /**
     * Matched against Card.banktype in showCardDialog and Withdraw; a bank name matches neither
     * and takes the default path.
     */
    private static final String PAY_WECHAT = "微信";
    private static final String PAY_ALI = "支付宝";
    /**
     * Intent extra keys; PROFIT_TO_CASH is also the key for the amount passed on to the result
     * screen.
     */
    public static final String PROFIT_ALL = "PROFIT_ALL";
    public static final String PROFIT_TO_CASH = "PROFIT_TO_CASH";
    @BindView(R.id.tv_withdraw_money)
    EditText mTvWithdrawMoney;
    @BindView(R.id.tv_withdraw_to_cash)
    TextView mTvWithdrawCash;
    @BindView(R.id.tv_withdraw_card)
    TextView mTvWithdrawCard;
    @BindView(R.id.tv_withdraw_limit)
    TextView mTvWithdrawLimit;
    @BindView(R.id.tv_add_card_next)
    TextView mTvAddCardNext;
    @BindView(R.id.tv_withdraw_fee)
    TextView tv_withdraw_fee;
    @BindView(R.id.iv_choose_type)
    ImageView iv_choose_type;
    @BindView(R.id.et_login_code)
    EditText et_login_code;
    @BindView(R.id.tv_login_code_send)
    TextView tv_login_code_send;

    @BindView(R.id.tv_withdraw_ali)
    EditText tv_withdraw_ali;
    @BindView(R.id.tv_withdraw_ali_name)
    EditText tv_withdraw_ali_name;
    @BindView(R.id.ll_ali)
    LinearLayout ll_ali;
    /**
     * Amounts kept as strings; an empty profit_to_cash means the limit is unknown, and then the
     * watcher does not check the upper bound.
     */
    private String profit_all = "", profit_to_cash = "";
    /**
     * Replaced by each list load; showCardDialog prepends two payment entries to whatever list is
     * current.
     */
    private List<Card> mCardList = new ArrayList<>();

    /**
     * The chosen method; it stays null until the first load returns a card or the user picks one,
     * and Withdraw refuses while it is null.
     */
    private Card mCard;
    /**
     * Written only by the amount watcher and read by Withdraw.
     */
    private boolean isOK;//提现的钱是合理的吗
    private TimeCount timeCount;
    /**
     * False while the 60 s countdown runs, so sendCode ignores taps until onFinish sets it back.
     */
    private boolean isFinish = true;
    /**
     * Whether the WeChat and Alipay entries are already in the current mCardList; each load resets
     * it so they are added once per list.
     */
    private boolean dataShowed = false;
    /**
     * Cleared whenever another method is chosen; a non-empty openid also turns on the WeChat
     * 10–5000 range check in Withdraw.
     */
    private String wechatOpenId = "", wechatUnionId = "";//微信登录返回值
    /**
     * Null until the first wechatLogin, which is why every dismiss call is wrapped in a try.
     */
    private LoadingDialog dialog;

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        Toast.makeText(this, "成功了", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        Toast.makeText(this, "失败" + throwable.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        Toast.makeText(this, "取消了", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
        ShareTool.getInstance().clearCache();
        // Every tick writes to this screen's views.
        timeCount.cancel();
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {

    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A missing extra gives null, which TextUtils.isEmpty treats as empty, so the amount is
        // then fetched from the server.
        profit_all = getIntent().getStringExtra(PROFIT_ALL);
        profit_to_cash = getIntent().getStringExtra(PROFIT_TO_CASH);
        if (!TextUtils.isEmpty(profit_to_cash)) {
            mTvWithdrawCash.setText("可提现金额: " + profit_to_cash + "元");
        } else {
            getCash();
        }

        mTvWithdrawCard.setOnClickListener(v -> {
            showCardDialog();
        });
        iv_choose_type.setOnClickListener(v -> {
            showCardDialog();
        });
        mTvAddCardNext.setOnClickListener(v -> {
            Withdraw();
        });
        mTvWithdrawMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString();
                // The amount is valid only when it is above zero and, once the withdrawable
                // amount is known, not above it. A lone "." is no amount yet. The red limit hint
                // shows only in the over-limit case.
                if (StringUtils.isEmpty(s) || ".".equals(s) || Double.valueOf(s) == 0) {
                    isOK = false;
                    mTvWithdrawLimit.setVisibility(View.GONE);
                } else if (!TextUtils.isEmpty(profit_to_cash) && Double.valueOf(s) > Double.valueOf(profit_to_cash)) {
                    mTvWithdrawLimit.setVisibility(View.VISIBLE);
                    isOK = false;
                } else {
                    isOK = true;
                    mTvWithdrawLimit.setVisibility(View.GONE);
                }
            }
        });
        // Counts down 60 s in one-second ticks; it is started only from sendCode.
        timeCount = new TimeCount(60000, 1000);

        tv_login_code_send.setOnClickListener(v -> {
            sendCode();
        });

        getBankCardList();
    }

    private void sendCode() {
        // The timer starts right after the request is sent, whether or not the request succeeds.
        if (!isFinish) return;
        verifyCode();
        timeCount.start();
    }

    @Override
    protected void onResume() {
        // Together with the call in initView, the list is requested on first display and again
        // whenever the screen returns.
        super.onResume();
        getBankCardList();
    }

    /**
     * Used only when no amount came in the intent; a frozen account (freeze == 1) shows a toast
     * and closes the screen before any amount is shown.
     */
    private void getCash() {
        UserRepository.getInstance().getCash(this, new DataListener<Cash>() {
            @Override
            public void onSuccess(Cash cash) {
                if (cash.freeze == 1) {//冻结判断
                    Toast.makeText(WithdrawActivity.this, getResources().getString(R.string.toast_cannot_withdraw), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    profit_all = cash.profit_all;
                    profit_to_cash = cash.cash;
                    mTvWithdrawCash.setText("可提现金额: " + cash.cash + "元");
                }
            }
        });
    }

    /**
     * 获取银行卡
     */
    private void getBankCardList() {
        AgentRepository.getInstance().getBankCardList(this, new DataListener<List<Card>>() {
            @Override
            public void onSuccess(List<Card> cards) {
                mCardList = cards;
                dataShowed = false;
                // This runs on every resume; a method the user has chosen stays chosen.
                updateCard();
            }
        });
    }

    /**
     * 默认显示一张卡
     */
    private void updateCard() {
        try {
            // Picks the first card only when nothing is chosen yet. The label shows the last four
            // digits, e.g. "6222001234567890" gives "7890". An account number shorter than four
            // characters throws inside substring, which is logged, leaving mCard set but the label
            // unchanged.
            if (mCard == null && mCardList != null && mCardList.size() > 0) {
                mCard = mCardList.get(0);
                tv_withdraw_fee.setVisibility(View.VISIBLE);
                mTvWithdrawCard.setText(mCard.banktype + "(" + mCard.account_no.substring(mCard.account_no.length() - 4, mCard.account_no.length()) + ")");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查看收款方式
     */
    private void showCardDialog() {
        // The dialog gets the current list and selection each time it opens; the listener below
        // applies a pick to the form.
        SelectCardDialog d = SelectCardDialog.newInstance("");
        d.setCheckListener(card -> {
            mCard = card;
            // Only the prepended WeChat and Alipay entries are built with an empty account number;
            // real cards show the fee line.
            if (TextUtils.isEmpty(card.account_no)) {//没有卡号，代表是微信或者支付宝
                tv_withdraw_fee.setVisibility(View.GONE);
                mTvWithdrawCard.setText(card.banktype);
                switch (card.banktype) {
                    case PAY_ALI:
                        wechatOpenId = "";
                        wechatUnionId = "";
                        ll_ali.setVisibility(View.VISIBLE);
                        break;
                    case PAY_WECHAT:
                        ll_ali.setVisibility(View.GONE);
                        // Every pick of WeChat starts a fresh authorization, even if ids were
                        // already obtained.
                        wechatLogin();
                        break;
                    default:
                        wechatOpenId = "";
                        wechatUnionId = "";
                        ll_ali.setVisibility(View.GONE);
                        break;
                }
            } else {
                // Picking a bank card drops any WeChat ids so Withdraw does not apply the WeChat
                // limit.
                wechatOpenId = "";
                wechatUnionId = "";
                ll_ali.setVisibility(View.GONE);
                tv_withdraw_fee.setVisibility(View.VISIBLE);
                mTvWithdrawCard.setText(card.banktype + "(" + card.account_no.substring(card.account_no.length() - 4, card.account_no.length()) + ")");
            }
        });
        if (!dataShowed) {
            dataShowed = true;
            Card cardali = new Card();
            cardali.banktype = getResources().getString(R.string.pay_type_ali);
            cardali.account_no = "";
            // Adding WeChat at index 0 after Alipay gives the order [WeChat, Alipay, cards…].
            mCardList.add(0, cardali);

            Card cardwx = new Card();
            cardwx.banktype = getResources().getString(R.string.pay_type_wechat);
            cardwx.account_no = "";
            mCardList.add(0, cardwx);
        }
        d.setList(mCardList);
        d.setSelectCard(mCard);
        d.show(this, "selectCardDialog");
    }

    /**
     * 微信登录
     * 获取openid//unionid
     */
    private void wechatLogin() {
        try {
            // Closes any dialog left from an earlier call; on the first call dialog is null and
            // the exception is swallowed.
            dialog.dismiss();
        } catch (Exception e) {
        }
        try {
            // Built on the activity at the top of the FastStackUtil stack rather than on this one.
            dialog = new LoadingDialog.Builder(FastStackUtil.getInstance().getCurrent()).setShowMessage(false).create();
            dialog.show();
        } catch (Exception e) {
        }
        //获取微信的用户信息
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                }
                Toast.makeText(mContext, "获取微信提现账号信息成功", Toast.LENGTH_LONG).show();
                // The openid and unionid come from the platform info map; the screen_name is shown
                // in the method label.
                wechatOpenId = map.get("openid");
                wechatUnionId = map.get("unionid");
                mTvWithdrawCard.setText("微信(" + map.get("screen_name") + ")");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                }
                Toast.makeText(mContext, "获取微信提现账号信息失败：" + throwable.getMessage(), Toast.LENGTH_LONG).show();
                // Failure or cancel clears the ids, so Withdraw asks the user to authorize again.
                wechatOpenId = "";
                wechatUnionId = "";
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                }
                Toast.makeText(mContext, "取消获取微信提现账号信息", Toast.LENGTH_LONG).show();
                wechatOpenId = "";
                wechatUnionId = "";
            }
        });
    }

    /**
     * 提现
     */
    private void Withdraw() {
        // Checks run in order: method chosen, method-specific fields, amount, SMS code, then the
        // WeChat range; the first failure shows a toast and returns.
        if (mCard == null) {
            getUiDelegate().toast("请选择提现方式");
            return;
        }
        // Bank cards match no case, so no extra fields are checked for them.
        switch (mCard.banktype) {
            case PAY_ALI:
                if (tv_withdraw_ali.getText().toString().trim().length() < 1) {
                    getUiDelegate().toast("请输入支付宝提现账号");
                    return;
                }
                if (tv_withdraw_ali_name.getText().toString().trim().length() < 1) {
                    getUiDelegate().toast("请输入支付宝真实姓名");
                    return;
                }
                break;
            case PAY_WECHAT:
                if (TextUtils.isEmpty(wechatOpenId)) {
                    getUiDelegate().toast("未获取到微信提现账号信息，请重新授权");
                    return;
                }
                break;
        }

        if (!isOK) {
            getUiDelegate().toast("请输入合理的金额");
            return;
        }
        if (et_login_code.getText().toString().trim().length() <= 0) {
            getUiDelegate().toast("请输入短信验证码");
            return;
        }
        if (!TextUtils.isEmpty(wechatOpenId)) {
            int number = 0;
            try {
                // Parses whole yuan only; "12.5" fails to parse, number stays 0, and the
                // withdrawal is refused as below 10.
                number = Integer.parseInt(mTvWithdrawMoney.getText().toString());
            } catch (Exception e) {
            }

            Log.d("TAG_LOG", "number===" + number);
            if (number < 10 || number > 5000) {
                getUiDelegate().toast("微信提现额度为10-5000元");
                return;
            }
        }

        // All fields are sent whatever the method, so unused ones go as empty strings; the amount
        // is sent exactly as typed.
        AgentRepository.getInstance().withdrawApply(this, mCard.cid + "", wechatOpenId, tv_withdraw_ali.getText().toString().trim(), tv_withdraw_ali_name.getText().toString().trim(), et_login_code.getText().toString().trim(), mTvWithdrawMoney.getText().toString(), new DataListener<com.valrerix.lemon.entity.earning.Cash>() {
            @Override
            public void onSuccess(com.valrerix.lemon.entity.earning.Cash cash) {
                Bundle bun = new Bundle();
                bun.putString(PROFIT_TO_CASH, mTvWithdrawMoney.getText().toString());
                bun.putString("BANK_TYPE", mCard.banktype);
                // The server's message from the response is passed on for the result screen to
                // show.
                bun.putString("TIME_TO_CASH", cash.msg);
                FastUtil.startActivity(WithdrawActivity.this, WithdrawResultActivity.class, bun);
                // Lets the wallet screen know it should reload its balance.
                MyWalletActivity.needRefresh = true;
                finish();
            }
        });
    }

    private void verifyCode() {
        // Sends the code to the phone number stored in UserInfo, with type 3.
        UserRepository.getInstance().smsCode(this, UserInfo.getPhone(), 3, new DataListener<Object>() {
            @Override
            public void onSuccess(Object o) {
                getUiDelegate().toast("获取验证码成功");
            }
        });
    }

    /**
     * Inner class, so each callback writes straight to this activity's views and isFinish.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            try {
                isFinish = true;
                tv_login_code_send.setText("发送验证码");
                tv_login_code_send.setEnabled(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            try {
                // Integer division of the remaining milliseconds gives whole seconds, e.g. 59000
                // shows "59 秒"; the button stays disabled until onFinish.
                tv_login_code_send.setText(millisUntilFinished / 1000 + " 秒");
                tv_login_code_send.setEnabled(false);
                isFinish = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
