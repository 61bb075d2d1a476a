/*
 * Start screen that gates access, then shows the map. initView checks the agreement flag in
 * default shared preferences, then the login state. On either failure it starts the matching
 * screen and finishes, so nothing else is built. Otherwise it refreshes the user, makes each map
 * change fetch nearby merchants as markers, and wires three buttons.
 */
package com.valrerix.lemon.module.home;

import android.os.Bundle;
import android.preference.PreferenceManager;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.library.fast.util.FastUtil;
import com.aries.ui.view.title.TitleBarView;
import com.baidu.mapapi.map.MapView;
import com.valrerix.lemon.R;
import com.valrerix.lemon.constant.UserInfo;
import com.valrerix.lemon.entity.nearby.NearMerchant;
import com.valrerix.lemon.entity.user.User;
import com.valrerix.lemon.helper.BaiduLocationHelper;
import com.valrerix.lemon.helper.UIHelper;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.module.login.LoginActivity;
import com.valrerix.lemon.module.mine.CommonWebActivity;
import com.valrerix.lemon.module.mine.MineActivity;
import com.valrerix.lemon.module.shop.AddressActivity;
import com.valrerix.lemon.repository.UserRepository;

/**
 * Launcher. Sends the user through the agreement pages and the login first; otherwise shows the
 * nearby shops on the map and the entries to the scanner, profile and addresses.
 */
public class HomeActivity extends FastTitleActivity {

    /**
     * Stays null when initView returned early, which is why onResume and onPause check it.
     */
    private BaiduLocationHelper mHelper;

    @Override
    public int getContentLayout() {
        return R.layout.activity_home;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The default is false, so a fresh install with no stored flag goes to the agreement page
        // first.
        if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean(CommonWebActivity.TAG_NEED_CONFIRM, false)) {
            CommonWebActivity.start(this, "http://www.vendor-site.example/service.html", true);
            finish();
            return;
        }
        // finish() after each redirect removes this activity, so going back does not land on a
        // home screen that was never built.
        if (!UserInfo.isLogin()) {
            FastUtil.startActivity(this, LoginActivity.class);
            finish();
            return;
        }
        // The session holds only the token after a login: the scanner needs the agent's data too.
        UserRepository.getInstance().getUserInfo(this, new DataListener<User>() {
            @Override
            public void onSuccess(User result) {
            }
        });
        MapView mapView = findViewById(R.id.map_home);
        mHelper = BaiduLocationHelper.getInstance(this, mapView);
        // The listener receives (lng, lat) and passes them on as lat then lng, each turned into a
        // decimal string, along with the fixed value 1.
        mHelper.setOnMapChange((lng, lat) -> UserRepository.getInstance().getNearMerchant(this, lat + "", lng + "", 1, new DataListener<NearMerchant>() {
            @Override
            public void onSuccess(NearMerchant result) {
                mHelper.showMarkers(result.list);
            }
        }));
        findViewById(R.id.tv_home_scan).setOnClickListener(v -> UIHelper.toScan(this, new Bundle()));
        findViewById(R.id.tv_home_mine).setOnClickListener(v -> FastUtil.startActivity(this, MineActivity.class));
        findViewById(R.id.tv_home_address).setOnClickListener(v -> FastUtil.startActivity(this, AddressActivity.class));
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText("附近商户");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Location updates run only while the screen is in the foreground: they start here and
        // stop in onPause.
        if (mHelper != null) {
            mHelper.startClient();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mHelper != null) {
            mHelper.stopClient();
        }
    }
}
