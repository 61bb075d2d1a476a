/*
 * Follows the agent's merchant screens reached from MineActivity: the merchant list with search,
 * delete and add; one merchant's device list with location edit and device add; how the scanner
 * routes scanned codes; and binding a device to a merchant in select mode. agent() logs in, grants
 * the camera and opens the list. confirm() checks and accepts the latest dialog, and column()
 * reads one text field from every list row. Results of screens started for a result are handed
 * back with receiveResult, so the list or header changes only after that call.
 */
package com.valrerix.lemon;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.valrerix.lemon.module.device.DeviceDetailActivity;
import com.valrerix.lemon.module.location.LocationActivity;
import com.valrerix.lemon.module.merchant.AddMerchantActivity;
import com.valrerix.lemon.module.merchant.MerchantEarningActivity;
import com.valrerix.lemon.module.merchant.MerchantManagerActivity;
import com.valrerix.lemon.module.mine.MineActivity;
import com.valrerix.lemon.module.scan.ScanCabinetResultNewActivity;
import com.valrerix.lemon.module.scan.ScannerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MerchantTest extends ScreenTesting {

    // list, search, delete, add (the result, delivered without a resume, reloads), a merchant without devices -> scanner
    @Test
    public void merchants() {
        MerchantManagerActivity list = agent();
        assertEquals(Arrays.asList("柠檬咖啡", "星光网吧"), column(list, R.id.tv_item_merchant_name));
        assertEquals("设备台数：1台", text(row(list, 0), R.id.tv_item_merchant_number));
        // The filter applies on the search button, not while typing.
        type(list, R.id.et_merchant_search, "星光");
        click(list, R.id.iv_merchant_search);
        assertEquals(Arrays.asList("星光网吧"), column(list, R.id.tv_item_merchant_name));
        // Clearing the search text brings both merchants back, which is why row 1 exists for the
        // delete below.
        type(list, R.id.et_merchant_search, "");
        click(row(list, 1).findViewById(R.id.btnDelete));
        confirm("确定删除该商家吗？");
        assertEquals(Arrays.asList("柠檬咖啡"), column(list, R.id.tv_item_merchant_name));

        click(list, R.id.tv_merchant_add);
        // The add screen is opened with the exact intent the list started, so its result can be
        // delivered back against that request.
        Intent request = nextStarted();
        AddMerchantActivity add = open(AddMerchantActivity.class, request);
        type(add, R.id.et_add_merchant_name, "青柠茶铺");
        type(add, R.id.et_add_merchant_phone, "13600136009");
        click(add, R.id.tv_add_merchant_ok);
        assertTrue(add.isFinishing());
        // receiveResult hands the add screen's result code and data to the list without the list
        // being resumed, and the list then reloads to show the new merchant.
        shadowOf(list).receiveResult(request, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        settle();
        assertEquals(Arrays.asList("柠檬咖啡", "青柠茶铺"), column(list, R.id.tv_item_merchant_name));

        // The newly added merchant has no devices, so tapping it asks to add one and then starts
        // the scanner with that merchant's id and a from-value of 1.
        click(row(list, 1).findViewById(R.id.v_item_merchant));
        confirm("该商家没有设备,是否立即添加？");
        Intent scan = nextStarted();
        assertEquals(ScannerActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("4", scan.getStringExtra(ScannerActivity.ADD_DEVICE_SID));
        assertEquals(1, scan.getIntExtra(ScannerActivity.ADD_DEVICE_FROM, 0));
    }

    // one merchant's devices: header, rows, location result, add device, a status-0 row refused
    @Test
    public void merchantDevices() {
        MerchantManagerActivity list = agent();
        click(row(list, 0).findViewById(R.id.v_item_merchant));
        MerchantEarningActivity devices = openNext(MerchantEarningActivity.class);
        // This screen has no total-profit view, so findViewById returns null.
        assertNull(devices.findViewById(R.id.tv_earning_profit_all));
        // Row 0 is a header with the merchant's details, and device rows start at 1.
        View header = row(devices, 0);
        assertEquals("商户名称：柠檬咖啡", text(header, R.id.tv_merchant_name));
        assertEquals("联系电话：13600136001", text(header, R.id.tv_merchant_phone));
        assertEquals("柠檬咖啡(深南店)", text(header, R.id.tv_merchant_shop));
        View device = row(devices, 1);
        assertEquals("C1001(4孔)", text(device, R.id.tv_merchant_earning_id_hold));
        // Five fields of the first device row are joined with spaces so one assert checks them
        // all.
        assertEquals("正常 2台 1台 2元/小时 1280.00元", text(device, R.id.tv_merchant_earning_statue) + " "
                + text(device, R.id.tv_merchant_earning_borrow) + " " + text(device, R.id.tv_merchant_earning_return) + " "
                + text(device, R.id.tv_merchant_earning_money) + " " + text(device, R.id.tv_merchant_earning_total));
        click(device);
        assertEquals("C1001", openNext(DeviceDetailActivity.class).getIntent().getStringExtra(DeviceDetailActivity.DEVICE_ID));

        // The location is edited in a screen started for a result. After the result is delivered,
        // the same header view shows the new shop name and address.
        click(header.findViewById(R.id.v_merchant_earning_location));
        Intent request = nextStarted();
        LocationActivity location = open(LocationActivity.class, request);
        type(location, R.id.et_location_name, "柠檬咖啡(新店)");
        type(location, R.id.et_location_address, "深圳市福田区福华路8号");
        click(location, R.id.tv_location_ok);
        shadowOf(devices).receiveResult(request, shadowOf(location).getResultCode(), shadowOf(location).getResultIntent());
        assertEquals("柠檬咖啡(新店)", text(header, R.id.tv_merchant_shop));
        assertEquals("深圳市福田区福华路8号", text(header, R.id.tv_merchant_addr));

        click(header.findViewById(R.id.v_merchant_earning_add));
        ScannerActivity scanner = openNext(ScannerActivity.class);
        // A scan started from this merchant's add button binds the device and opens its detail.
        scanner.onScanQRCodeSuccess("C1003");
        settle();
        assertEquals("商家分红比例：10%", text(openNext(DeviceDetailActivity.class), R.id.iv_device_detail_binder_rate));

        // list is still the merchant list from agent(). The device of its second merchant is
        // refused with a toast, and nothing is started.
        click(row(list, 1).findViewById(R.id.v_item_merchant));
        MerchantEarningActivity broken = openNext(MerchantEarningActivity.class);
        assertEquals("损坏", text(row(broken, 1), R.id.tv_merchant_earning_statue));
        click(row(broken, 1));
        assertEquals("设备已损坏", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    // a scanned device routes by its status
    @Test
    public void scanRoutes() {
        agent();
        scan("C1004");
        // C1004 routes to the scan result screen. Its next button closes that screen and opens the
        // merchant list in choice mode, with the search tip visible.
        ScanCabinetResultNewActivity found = openNext(ScanCabinetResultNewActivity.class);
        assertEquals("设备ID：C1004", text(found, R.id.tv_scan_cabinet_new_id));
        click(found, R.id.tv_scan_cabinet_new_next);
        assertTrue(found.isFinishing());
        MerchantManagerActivity choice = openNext(MerchantManagerActivity.class);
        assertEquals(View.VISIBLE, choice.findViewById(R.id.tv_merchant_search_tip).getVisibility());
        // Picking a merchant there binds the device at once, with no confirm dialog, and opens the
        // device's detail.
        click(row(choice, 0).findViewById(R.id.v_item_merchant));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("C1004", openNext(DeviceDetailActivity.class).getIntent().getStringExtra(DeviceDetailActivity.DEVICE_ID));

        // A code given as a URL still yields its device id, and C1003 routes to the merchant list
        // carrying that id.
        scan("https://lemon.example/c?id=C1003");
        assertEquals("C1003", openNext(MerchantManagerActivity.class).getIntent().getStringExtra(MerchantManagerActivity.DEVICE_ID));
        // C1001 goes straight to its detail screen.
        scan("C1001");
        assertEquals("C1001", openNext(DeviceDetailActivity.class).getIntent().getStringExtra(DeviceDetailActivity.DEVICE_ID));
        ScannerActivity scanner = open(ScannerActivity.class);
        // An empty code shows a toast and leaves the scanner open. An unknown device shows the
        // no-permission toast and starts nothing.
        scanner.onScanQRCodeSuccess("");
        assertEquals("二维码失效", ShadowToast.getTextOfLatestToast());
        scanner.onScanQRCodeSuccess("C1005");
        settle();
        assertEquals("您不是此台设备的代理或商家无权查看详情", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        assertFalse(scanner.isFinishing());
    }

    // binding a device that already has a merchant, in select mode, after confirmation
    @Test
    public void bindInSelectMode() {
        logIn();
        // In select mode, tapping a merchant binds the given device. C1002 already has a merchant,
        // so a confirm dialog comes first; then the chooser finishes and the detail opens.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MerchantManagerActivity.class)
                .putExtra(MerchantManagerActivity.IS_SELECT, true).putExtra(MerchantManagerActivity.DEVICE_ID, "C1002");
        MerchantManagerActivity choice = open(MerchantManagerActivity.class, intent);
        click(row(choice, 0).findViewById(R.id.v_item_merchant));
        confirm("该机柜已有商家，是否继续");
        assertTrue(choice.isFinishing());
        assertEquals("商家分红比例：10%", text(openNext(DeviceDetailActivity.class), R.id.iv_device_detail_binder_rate));
    }

    /**
     * Logs in and grants the camera up front so the scanner opens without a permission prompt,
     * then reaches the list through the mine screen.
     */
    private MerchantManagerActivity agent() {
        logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(open(MineActivity.class), R.id.rl_user_merchant);
        return openNext(MerchantManagerActivity.class);
    }

    /**
     * Feeds the text to a fresh scanner as a scan result and asserts that the scanner finishes,
     * leaving the routed screen for openNext.
     */
    private void scan(String text) {
        ScannerActivity scanner = open(ScannerActivity.class);
        scanner.onScanQRCodeSuccess(text);
        settle();
        assertTrue(scanner.isFinishing());
    }

    /**
     * Checks that the latest dialog's message matches, presses its positive button, then settles
     * so the action's effect is visible to the next assert.
     */
    private void confirm(String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    /**
     * Collects one text per row until row returns null, so the number of entries follows what the
     * screen shows.
     */
    private List<String> column(Activity screen, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; row(screen, i) != null; i++) texts.add(text(row(screen, i), id));
        return texts;
    }
}
