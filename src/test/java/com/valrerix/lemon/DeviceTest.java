/*
 * Robolectric tests of the device screens: the detail page, its remark and rate dialogs, the price
 * screen, the binder settings screen, and the input rules of the rate and price fields. Each test
 * reaches a DeviceDetailActivity for device C1001 through detail(), drives it with clicks and
 * typed text, and compares the joined texts of chosen views with one expected string. Texts are
 * joined with single spaces, so each expected string lists its values in the order of the ids
 * passed.
 */
package com.valrerix.lemon;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valrerix.lemon.module.device.ChangePriceActivity;
import com.valrerix.lemon.module.device.DeviceBinderSettingActivity;
import com.valrerix.lemon.module.device.DeviceDetailActivity;
import com.valrerix.lemon.module.device.ErrorDeviceActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DeviceTest extends ScreenTesting {

    // the detail's data and slots, pop a battery, remark, merchant rate, the abnormal battery
    @Test
    public void deviceDetail() {
        DeviceDetailActivity detail = detail();
        // texts(detail) joins the nine detail fields in the order fixed in texts(Activity):
        // remark, id, status, ip, the two counts, price, rate and binder phone.
        assertEquals("前台左侧 C1001 正常 192.0.2.11 2台 1台 2元/小时 商家分红比例：10% 电话：13600136001", texts(detail));
        // Row 0 is checked as its slot number 1, its battery id label and its status.
        assertEquals("1 ID: B100101 可借", texts(row(detail, 0), R.id.tv_item_charger_id, R.id.tv_item_charger_id_, R.id.tv_item_charger_statue));
        assertEquals("可还", texts(row(detail, 2), R.id.tv_item_charger_statue));
        // Row 2's id view is expected to be gone, so only its status is compared.
        assertEquals(View.GONE, row(detail, 2).findViewById(R.id.tv_item_charger_id_).getVisibility());
        click(row(detail, 0));
        AlertDialog pop = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定弹出设备", shadowOf(pop).getMessage().toString());
        // Confirming the pop shifts one unit between the two counts, so 2 and 1 become 1 and 2,
        // and row 0 then shows the same status as row 2.
        click(pop.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("1台 2台", texts(detail, R.id.tv_device_detail_can_borrow, R.id.tv_device_detail_can_lock_free));
        assertEquals("可还", texts(row(detail, 0), R.id.tv_item_charger_statue));

        click(detail, R.id.v_device_detail_remark_change);
        Fragment remark = detail.getSupportFragmentManager().findFragmentByTag("remarkDialog");
        // An empty remark must toast and leave the dialog open; only a non-empty one closes the
        // dialog and reaches the detail page.
        click(byText(remark.getView(), "确定"));
        assertEquals("请输入备注", ShadowToast.getTextOfLatestToast());
        assertTrue(remark.isAdded());
        ((EditText) remark.getView().findViewById(R.id.et_dialog_edit)).setText("门口");
        click(byText(remark.getView(), "确定"));
        assertFalse(remark.isAdded());
        assertEquals("门口", texts(detail, R.id.tv_device_detail_remark));

        Fragment rate = rateDialog(detail);
        // The dialog shows the current split, with the agent's share being 100 minus the
        // merchant's, so 10 gives 90.
        assertEquals("商家：10% 代理：90%", texts(rate.getView(), R.id.tv_change_rate_merchant, R.id.tv_tv_change_rate_agent));
        ((EditText) rate.getView().findViewById(R.id.et_change_rate)).setText("30");
        click(byText(rate.getView(), "确定"));
        assertFalse(rate.isAdded());
        // Confirming 30 closes the dialog, and the detail page shows the new merchant rate.
        assertEquals("商家分红比例：30%", texts(detail, R.id.iv_device_detail_binder_rate));

        // Row 3 is the abnormal battery; tapping it opens the error screen with merchant, device,
        // slot 4, battery id and message.
        click(row(detail, 3));
        ErrorDeviceActivity error = openNext(ErrorDeviceActivity.class);
        assertEquals("商户：柠檬咖啡/13600136001 设备：C1001 仓位：4 充电宝：B100104 电池温度过高，已停止充电", texts(error,
                R.id.tv_error_device_merchant, R.id.tv_error_device_id, R.id.tv_error_device_lock, R.id.tv_error_device_battery, R.id.tv_error_device_msg));
    }

    // change of price
    @Test
    public void changePrice() {
        // The price 3.5 is typed key by key so the field's rules apply, and a fresh detail page
        // must show it after the price screen finishes.
        click(detail(), R.id.tv_device_detail_price_btn);
        ChangePriceActivity price = openNext(ChangePriceActivity.class);
        assertEquals("当前充电为每小时: 2元/小时", texts(price, R.id.tv_change_price_price));
        keys(price.findViewById(R.id.et_change_price_money), "3.5");
        click(price, R.id.tv_change_price_ok);
        assertTrue(price.isFinishing());
        assertEquals("3.5元/小时", texts(detail(), R.id.tv_device_detail_price));
    }

    // binder settings: look up by phone (a failed lookup disarms confirm), replace, delete
    @Test
    public void binderSettings() {
        click(detail(), R.id.iv_device_detail_setting_binder);
        DeviceBinderSettingActivity binder = openNext(DeviceBinderSettingActivity.class);
        assertEquals("13600136001/柠檬咖啡", texts(binder, R.id.tv_device_binder_phone_name));
        // Confirming before any lookup must do nothing, not even show a toast.
        click(binder, R.id.tv_device_binder_ok);
        assertNull(ShadowToast.getTextOfLatestToast());
        // A registered number fills the field with phone/name. An unknown one toasts and disarms
        // confirm, so the next click leaves the binder unchanged on the detail page.
        type(binder, R.id.et_name, "13900139000");
        assertEquals("13900139000/李四", texts(binder, R.id.et_name));
        type(binder, R.id.et_name, "13500135000");
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        click(binder, R.id.tv_device_binder_ok);
        assertEquals("电话：13600136001", texts(detail(), R.id.tv_device_detail_call_binder));
        type(binder, R.id.et_name, "13900139000");
        click(binder, R.id.tv_device_binder_ok);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13900139000/李四", texts(binder, R.id.tv_device_binder_phone_name));
        // After a delete, the binder shows its placeholders, the delete view is gone, and the
        // detail page's binder line switches to its other text, which still opens the binder
        // screen when tapped.
        click(binder, R.id.tv_device_binder_delete);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("无/无", texts(binder, R.id.tv_device_binder_phone_name));
        assertEquals(View.GONE, binder.findViewById(R.id.tv_device_binder_delete).getVisibility());
        DeviceDetailActivity detail = detail();
        assertEquals("暂无权限", texts(detail, R.id.tv_device_detail_call_binder));
        click(detail, R.id.tv_device_detail_call_binder);
        assertEquals("无/无", texts(openNext(DeviceBinderSettingActivity.class), R.id.tv_device_binder_phone_name));
    }

    // rules: the rate dialog takes whole numbers 0-100 only; the price field takes at most 2 whole digits and 1 decimal
    @Test
    public void rateAndPriceRules() {
        DeviceDetailActivity detail = detail();
        Fragment rate = rateDialog(detail);
        EditText input = rate.getView().findViewById(R.id.et_change_rate);
        // Each bad value warns as soon as it is set and again on confirm: 101 is above 100, 07 has
        // a leading zero, and 5.5 is not whole.
        for (String bad : new String[]{"101", "07", "5.5"}) {
            input.setText(bad);
            assertEquals(bad, "输入数值超出范围", ShadowToast.getTextOfLatestToast());
            click(byText(rate.getView(), "确定"));
            assertEquals(bad, "请输入合理数值", ShadowToast.getTextOfLatestToast());
        }
        // Empty input gets its own toast and keeps the dialog open, while 100, the top of the
        // range, is accepted.
        input.setText("");
        click(byText(rate.getView(), "确定"));
        assertEquals("请输入分红比例", ShadowToast.getTextOfLatestToast());
        assertTrue(rate.isAdded());
        input.setText("100");
        click(byText(rate.getView(), "确定"));
        assertEquals("商家分红比例：100%", texts(detail, R.id.iv_device_detail_binder_rate));

        // Opened directly with extras rather than from the detail page, so only the field rules
        // are under test.
        ChangePriceActivity price = open(ChangePriceActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChangePriceActivity.class)
                .putExtra(ChangePriceActivity.DEVICE_ID, "C1001").putExtra(ChangePriceActivity.DEVICE_PRICE, "2"));
        EditText money = price.findViewById(R.id.et_change_price_money);
        // A leading dot gains a zero and the second decimal is refused, so .55 becomes 0.5.
        keys(money, ".55");
        assertEquals("0.5", money.getText().toString());
        money.setText("");
        // Keyed one character at a time: 1 and 2 pass, 3 is refused as a third whole digit, the
        // dot and 4 pass, and 5 is refused as a second decimal, leaving 12.4.
        keys(money, "123.45");
        assertEquals("12.4", money.getText().toString());
    }

    /**
     * Logs in at most once per test through logIn, then opens a new detail screen for C1001 on
     * each call, so later checks see what earlier steps saved.
     */
    private DeviceDetailActivity detail() {
        if (!loggedIn) logIn();
        loggedIn = true;
        return open(DeviceDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), DeviceDetailActivity.class)
                .putExtra(DeviceDetailActivity.DEVICE_ID, "C1001"));
    }

    /**
     * JUnit makes a new instance for each test, so this flag starts false in every test.
     */
    private boolean loggedIn;

    /**
     * The rate dialog is found by the tag the detail screen shows it under.
     */
    private Fragment rateDialog(DeviceDetailActivity detail) {
        click(detail, R.id.tv_device_detail_participation_btn);
        return detail.getSupportFragmentManager().findFragmentByTag("changeParticipationDialog");
    }

    /**
     * Appends one character at a time, so input filters and text watchers see each keystroke,
     * unlike one setText of the whole string.
     */
    private static void keys(View field, String text) {
        for (char c : text.toCharArray()) ((EditText) field).append(String.valueOf(c));
    }

    private static String texts(Activity detail) {
        return texts(detail, R.id.tv_device_detail_remark, R.id.tv_device_detail_id, R.id.tv_device_detail_status, R.id.tv_device_detail_ip,
                R.id.tv_device_detail_can_borrow, R.id.tv_device_detail_can_lock_free, R.id.tv_device_detail_price,
                R.id.iv_device_detail_binder_rate, R.id.tv_device_detail_call_binder);
    }

    private static String texts(Activity screen, int... ids) {
        return texts(screen.getWindow().getDecorView(), ids);
    }

    private static String texts(View root, int... ids) {
        StringBuilder texts = new StringBuilder();
        // The space is skipped while the builder is still empty, so if the first view's text is
        // empty, the second follows with no space before it.
        for (int id : ids) texts.append(texts.length() == 0 ? "" : " ").append(((TextView) root.findViewById(id)).getText());
        return texts.toString();
    }
}
