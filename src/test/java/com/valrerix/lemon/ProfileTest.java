/*
 * Robolectric screen tests of the signed-in agent's profile area: renaming, update check, logout,
 * invitation code, phone change, addresses and team list. Each test signs in with logIn, then
 * opens a screen, types or clicks, and lets settle() drain server requests and the main looper
 * before it checks toasts, view texts and, through openNext, which screen was started. The
 * inherited @Before installs a fresh server, and data written during a test stays there, so later
 * steps see earlier edits such as the new name or the added address. The last test checks
 * NumberUtil's label and time mappings without opening any screen.
 */
package com.valrerix.lemon;

import android.app.Application;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valrerix.lemon.constant.UserInfo;
import com.valrerix.lemon.module.common.EditDialog;
import com.valrerix.lemon.module.login.LoginActivity;
import com.valrerix.lemon.module.mine.ChangPhoneActivity;
import com.valrerix.lemon.module.mine.MineActivity;
import com.valrerix.lemon.module.mine.MyAgentActivity;
import com.valrerix.lemon.module.mine.SettingInvitationActivity;
import com.valrerix.lemon.module.mine.VerifyMsgDialog;
import com.valrerix.lemon.module.mine.VerifyPhoneOKActivity;
import com.valrerix.lemon.module.scan.ScannerActivity;
import com.valrerix.lemon.module.shop.AddAddressActivity;
import com.valrerix.lemon.module.shop.AddressActivity;
import com.valrerix.lemon.module.shop.ConfirmOrderActivity;
import com.valrerix.lemon.util.NumberUtil;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.GregorianCalendar;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ProfileTest extends ScreenTesting {

    /**
     * Returns the newest toast shown so far in the test, so a check made right after an action
     * reads that action's toast, or an older one if the action showed none.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void profileShowsUserRenamesChecksUpgradeAndLogsOut() {
        logIn();
        MineActivity mine = open(MineActivity.class);
        // These values come from the server's seeded account for PHONE; 10086 is that account's
        // own referrer code, which the invitation test reuses.
        assertEquals("张三", text(mine, R.id.tv_user_name));
        assertEquals("推荐码：10086", text(mine, R.id.tv_user_code));
        assertEquals(PHONE, text(mine, R.id.tv_user_phone));
        // Clicking the name shows EditDialog under the tag "editNameDialog", which the next line
        // looks up.
        click(mine, R.id.tv_user_name);
        EditDialog edit = (EditDialog) mine.getSupportFragmentManager().findFragmentByTag("editNameDialog");
        // An empty name is refused with a toast asking for a name, and the dialog does not close.
        byText(edit.getView(), "确定").performClick();
        assertEquals("请输入名字", toast());
        settle();
        assertTrue(edit.getDialog().isShowing());
        edit.getNameEdit().setText("张小三");
        click(byText(edit.getView(), "确定"));
        assertEquals("成功", toast());
        // After a successful rename the dialog fragment is removed, so the lookup by its tag
        // returns null.
        assertNull(mine.getSupportFragmentManager().findFragmentByTag("editNameDialog"));
        // The name label is updated on the same screen, without reopening the profile.
        assertEquals("张小三", text(mine, R.id.tv_user_name));
        click(mine, R.id.rl_user_update);
        // The update check hides the update badge and reports through a toast that the current
        // version is already the latest.
        assertEquals(View.GONE, mine.findViewById(R.id.iv_user_update).getVisibility());
        assertEquals("当前1.0已是最新版本", toast());
        click(mine, R.id.tv_user_logout);
        // Logging out needs the confirmation dialog's positive button; only then is the login flag
        // cleared.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(UserInfo.isLogin());
        // openNext fails unless the last started intent targets LoginActivity.
        openNext(LoginActivity.class);
    }

    @Test
    public void invitationCodeIsSetOnItsScreenOrByScanningReferrerCode() {
        logIn();
        // The invitation entry is clickable here because the fresh account has no referrer yet.
        click(open(MineActivity.class), R.id.tv_user_invitation);
        SettingInvitationActivity setting = openNext(SettingInvitationActivity.class);
        type(setting, R.id.et_setting_invitation_code, "10086");
        click(setting, R.id.tv_setting_invitation_ok);
        // The account's own code, shown on the profile as 10086, is refused.
        assertEquals("不能填写自己的推荐码", toast());
        type(setting, R.id.et_setting_invitation_code, "10010");
        click(setting, R.id.tv_setting_invitation_ok);
        assertEquals("推荐成功", toast());
        // A valid code finishes the setting screen, and a reopened profile hides the invitation
        // entry.
        assertTrue(setting.isFinishing());
        assertEquals(View.GONE, open(MineActivity.class).findViewById(R.id.tv_user_invitation).getVisibility());

        // Installing a fresh server resets the referrer, so the scanning path starts from the same
        // state, and logIn runs again against the new server.
        installServer();
        logIn();
        ScannerActivity scanner = open(ScannerActivity.class);
        ZBarView camera = scanner.findViewById(R.id.zbarview);
        // decoded feeds the scanner the text of a QR code in the form Referrer=<code>, as a real
        // scan would.
        camera.decoded("Referrer=99999");
        settle();
        assertEquals("推荐码不存在", toast());
        // After an unknown code the camera keeps spotting, so the user can scan again.
        assertTrue(camera.isSpotting());
        camera.decoded("Referrer=10010");
        settle();
        assertEquals("推荐成功", toast());
        // An accepted code finishes the scanner and hides the invitation entry, just as the typed
        // code did.
        assertTrue(scanner.isFinishing());
        assertEquals(View.GONE, open(MineActivity.class).findViewById(R.id.tv_user_invitation).getVisibility());
    }

    @Test
    public void phoneChangeFallsBackToSmsThenSetsNewPhone() {
        logIn();
        click(open(MineActivity.class), R.id.tv_user_phone);
        ChangPhoneActivity change = openNext(ChangPhoneActivity.class);
        assertEquals("当前登录手机号码：" + PHONE, text(change, R.id.tv_change_phone));
        // The first confirm fails verification and falls back to SMS, opening VerifyMsgDialog
        // under the tag "verifyMsgDialog".
        click(change, R.id.tv_change_phone_ok);
        assertEquals("验证失败！请进行短信验证", text(change, R.id.tv_change_verify_msg));
        VerifyMsgDialog sms = (VerifyMsgDialog) change.getSupportFragmentManager().findFragmentByTag("verifyMsgDialog");
        ((TextView) sms.getView().findViewById(R.id.et_verify_msg_code)).setText(server.lastSmsCode(PHONE));
        click(byText(sms.getView(), "确定"));
        assertEquals("短信验证成功", toast());
        assertEquals("验证通过！请进行下一步操作！", text(change, R.id.tv_change_verify_msg));
        type(change, R.id.et_change_phone_new, "13612345678");
        click(change, R.id.tv_change_phone_ok);
        // Confirming a new number after SMS verification opens VerifyPhoneOKActivity, which shows
        // that number.
        assertEquals("新手机号：13612345678", text(openNext(VerifyPhoneOKActivity.class), R.id.tv_verify_phone_ok_phone));
        // A reopened profile shows the new number, so the change was stored on the server.
        assertEquals("13612345678", text(open(MineActivity.class), R.id.tv_user_phone));
    }

    @Test
    public void addressesAreAddedEditedAndPickedForTheOrder() {
        logIn();
        AddressActivity list = open(AddressActivity.class);
        // With no saved address, the list reports that there is no data.
        assertEquals("暂无数据", toast());
        // The text view labelled for adding an address sits inside the clickable container, so the
        // click goes to its parent.
        click((View) byText(list.getWindow().getDecorView(), "新增地址").getParent());
        AddAddressActivity add = openNext(AddAddressActivity.class);
        type(add, R.id.et_add_address_consignee, "王小明");
        type(add, R.id.et_add_address_phone, "13511112222");
        type(add, R.id.et_add_address_province, "广东省");
        type(add, R.id.et_add_address_city, "深圳市");
        type(add, R.id.et_add_address_area, "南山区");
        type(add, R.id.et_add_address_address, "科技园1号");
        click(add, R.id.tv_add_address_ok);
        assertTrue(add.isFinishing());
        // The add screen has finished, so the list is paused and resumed as it would be on coming
        // back to the front, and it reloads there.
        resume(list);
        View row = row(list, 0);
        assertEquals("收货人：王小明", text(row, R.id.tv_receive_person));
        // The address line joins province, city, area and street with no separators.
        assertEquals("广东省深圳市南山区科技园1号", text(row, R.id.tv_receive_address));
        click(row.findViewById(R.id.tv_edit_address));
        AddAddressActivity edit = openNext(AddAddressActivity.class);
        assertEquals("13511112222", text(edit, R.id.et_add_address_phone));
        type(edit, R.id.et_add_address_address, "科技园2号");
        click(edit, R.id.tv_add_address_ok);
        resume(list);
        row = row(list, 0);
        assertEquals("广东省深圳市南山区科技园2号", text(row, R.id.tv_receive_address));
        // Editing replaces the address in place, so there is still one row.
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.rv_address_list)).getAdapter().getItemCount());
        click(row.findViewById(R.id.cdv_address));
        // Picking a row stores it in the static ConfirmOrderActivity.addressList for the order
        // screen and closes the list.
        assertEquals("科技园2号", ConfirmOrderActivity.addressList.address);
        assertTrue(list.isFinishing());
    }

    @Test
    public void myAgentsListsTheTeam() {
        logIn();
        click(open(MineActivity.class), R.id.rl_user_agent);
        MyAgentActivity agents = openNext(MyAgentActivity.class);
        // One team member is seeded for this account; the profit is shown with two decimals and a
        // currency suffix.
        assertEquals("团队人数：1", text(agents, R.id.tv_my_agent_count));
        View row = row(agents, 0);
        assertEquals("李四", text(row, R.id.tv_my_agent_name));
        assertEquals("13900139000", text(row, R.id.tv_my_agent_tel));
        assertEquals("2100.00元", text(row, R.id.tv_my_agent_profit));
    }

    @Test // NumberUtil: pay type, withdraw status and time of the withdraw records
    public void numberUtilLabels() {
        // The mappings take a Context, so the Robolectric application is passed in.
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("微信", NumberUtil.getPayType(app, 1));
        assertEquals("支付宝", NumberUtil.getPayType(app, 2));
        // Unmapped codes, here 0 for the pay type and 3 for the withdraw status, give an empty
        // string rather than failing.
        assertEquals("", NumberUtil.getPayType(app, 0));
        assertEquals("处理中", NumberUtil.getWithdrawStatus(app, 0));
        assertEquals("提现成功", NumberUtil.getWithdrawStatus(app, 1));
        assertEquals("提现失败", NumberUtil.getWithdrawStatus(app, 2));
        assertEquals("", NumberUtil.getWithdrawStatus(app, 3));
        // The calendar is built in the default time zone, so the expected year-month-day
        // hour:minute:second text holds whatever zone the tests run in.
        assertEquals("2020-01-02 15:04:05", NumberUtil.getDateToString(new GregorianCalendar(2020, 0, 2, 15, 4, 5).getTimeInMillis()));
    }
}
