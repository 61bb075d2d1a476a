/*
 * Exercises the home map, the shop sheet opened from a marker, the chooser of map apps, the login
 * notice dialog and the about pages. Robolectric shadows are used to read dialogs, toasts, started
 * intents and WebView loads. Before opening HomeActivity, the home helper writes the agreement
 * flag to default preferences, grants fine location and logs in, so the map tests start on the map
 * and not in the first-start flow. Dialog checks always read the latest AlertDialog, so each step
 * must inspect its dialog before another one is shown.
 */
package com.valrerix.lemon;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.valrerix.lemon.constant.UserInfo;
import com.valrerix.lemon.helper.BaiduLocationHelper;
import com.valrerix.lemon.module.NoticeDialog;
import com.valrerix.lemon.module.home.HomeActivity;
import com.valrerix.lemon.module.login.LoginNewActivity;
import com.valrerix.lemon.module.mine.AboutUsActivity;
import com.valrerix.lemon.module.mine.CommonWebActivity;
import com.valrerix.lemon.module.mine.MineActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends ScreenTesting {

    /** Opens home as a signed-in user past the agreement. */
    private HomeActivity home() {
        Application app = RuntimeEnvironment.getApplication();
        // commit() writes before it returns, so the flag is already stored when the screen opened
        // below reads preferences.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(CommonWebActivity.TAG_NEED_CONFIRM, true).commit();
        // Location is granted before the activity is created, so the screen finds the permission
        // already held.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        logIn();
        return open(HomeActivity.class);
    }

    /** The map that this home screen itself shows. */
    private static BaiduMap map(HomeActivity home) {
        // The map is read from this activity's own view, so after a second login the markers of
        // the new HomeActivity are counted, not the first one's.
        return ((MapView) home.findViewById(R.id.map_home)).getMap();
    }

    private static String items(AlertDialog sheet) {
        // The sheet's list items are joined by Arrays.toString into one bracketed, comma-separated
        // string, so a single assert can compare them.
        return Arrays.toString(shadowOf(sheet).getItems());
    }

    @Test // a second home, after logout and a new login, shows the shops on its own map
    public void homeMapShowsNearShopsAndMarkerOpensShopSheetThenMapChoice() {
        HomeActivity home = home();
        BaiduMap map = map(home);
        assertTrue(UserInfo.isAgent());
        assertEquals(22.5431, BaiduLocationHelper.getInstance(home, null).getCenterLat(), 1e-9);
        assertEquals(3, map.getMarkers().size());
        // Marker 0 opens a sheet whose first item is the navigation entry, followed by the address
        // and the borrow and return counts.
        map.getMarkers().get(0).performClick();
        AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("[前往：柠檬咖啡, 深圳市福田区深南大道1001号, 可借：2台，可还：2台]", items(sheet));
        // Item 0 of the shop sheet opens the chooser of map apps.
        shadowOf(sheet).clickOnItem(0);
        assertEquals("[百度地图, 高德地图, 腾讯地图]", items(ShadowAlertDialog.getLatestAlertDialog()));
        // Logging out through the mine screen and its confirm dialog, then logging in again,
        // checks that a new home screen fills its own map.
        click(open(MineActivity.class), R.id.tv_user_logout);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        logIn();
        assertEquals(3, map(open(HomeActivity.class)).getMarkers().size());
    }

    @Test // map-app rules (OpenMapUtil): a toast without the app, the app's intent when one resolves
    public void mapChoiceToastsWithoutMapAppAndOpensOneThatResolves() {
        map(home()).getMarkers().get(0).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        AlertDialog maps = ShadowAlertDialog.getLatestAlertDialog();
        // The first choice has no app that handles it, so a toast is shown and no activity is
        // started.
        shadowOf(maps).clickOnItem(0);
        assertEquals("未安装百度地图", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        // An activity with a VIEW filter for the androidamap scheme is registered in the shadow
        // package manager, so an intent with that scheme now resolves and the second choice starts
        // it instead of toasting.
        ComponentName amap = new ComponentName("com.autonavi.minimap", "com.autonavi.map.activity.SplashActivity");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(amap);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("androidamap");
        pm.addIntentFilterForActivity(amap, filter);
        shadowOf(maps).clickOnItem(1);
        // The coordinates come back as lat and lon query parameters of the started URI and are
        // compared as strings, so their exact formatting matters.
        Uri uri = nextStarted().getData();
        assertEquals("androidamap", uri.getScheme());
        assertEquals("22.544", uri.getQueryParameter("lat"));
        assertEquals("114.06", uri.getQueryParameter("lon"));
    }

    @Test
    public void loginScreenShowsHomeImageNotice() {
        LoginNewActivity login = open(LoginNewActivity.class);
        // The notice is a fragment looked up by its tag. After the close button it is removed from
        // the fragment manager, not just hidden.
        NoticeDialog notice = (NoticeDialog) login.getSupportFragmentManager().findFragmentByTag("noticeDialog");
        assertTrue(notice.getDialog().isShowing());
        assertEquals("https://img.server.example/home/notice.jpg", notice.getArguments().getString("url"));
        click(notice.getView().findViewById(R.id.btnClose));
        assertNull(login.getSupportFragmentManager().findFragmentByTag("noticeDialog"));
    }

    @Test
    public void aboutUsOpensAgreementAndPrivacyPages() {
        logIn();
        click(open(MineActivity.class), R.id.rl_user_about);
        AboutUsActivity about = openNext(AboutUsActivity.class);
        click(about, R.id.btn_user_agreement);
        CommonWebActivity page = openNext(CommonWebActivity.class);
        assertEquals("http://www.vendor-site.example/users.html", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        // When opened from the about screen, the agreement page hides the agree bar that the
        // first-start flow shows.
        assertEquals(View.GONE, page.findViewById(R.id.agree_ll).getVisibility());
        // The about screen still takes clicks after the first page opened, so its second button is
        // pressed without going back.
        click(about, R.id.btn_privacy_policy);
        page = openNext(CommonWebActivity.class);
        assertEquals("http://www.vendor-site.example/service.html", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
