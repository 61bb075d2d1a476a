/*
 * Shows a URL in a WebView and, when started with needConfirm, a confirm/cancel bar that forms a
 * two-page consent flow. Confirming a page whose title did not match the isSecond check opens the
 * agreement page again with confirmation required. Confirming a page whose title matched stores a
 * preference flag and moves on to HomeActivity or LoginActivity, depending on login state. The
 * finish override ends the whole process when a page that needed confirmation is left without it.
 */
package com.valrerix.lemon.module.mine;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.library.fast.util.FastUtil;
import com.aries.ui.view.title.TitleBarView;
import com.valrerix.lemon.R;
import com.valrerix.lemon.constant.UserInfo;
import com.valrerix.lemon.module.home.HomeActivity;
import com.valrerix.lemon.module.login.LoginActivity;

public class CommonWebActivity extends FastTitleActivity {

    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.agree_ll)
    LinearLayout agree_ll;

    public static final String TAG_NEED_CONFIRM = "TAG_NEED_CONFIRM";

    /**
     * Read from the intent in initView; together with confirmed, it decides whether finish exits
     * the process.
     */
    private boolean needConfirm = false;

    /**
     * Set only by the confirm button, before finish is called.
     */
    private boolean confirmed = false;

    /**
     * Set once a loaded page's title contains the matched text; it is never reset, so later page
     * loads cannot clear it.
     */
    private boolean isSecond = false;

    public static void start(Context context, String url,boolean needConfirm) {

        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra(TAG_NEED_CONFIRM,needConfirm);
        context.startActivity(intent);

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        String url = getIntent().getStringExtra("url");
        webView.loadUrl(url);

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A non-empty page title replaces the title bar text. isSecond is known only after
                // a load finishes, so a confirm tapped earlier takes the first-page branch.
                String title = view.getTitle();
                if (!TextUtils.isEmpty(title)) {
                    mTitleBar.setTitleMainText(title);
                    if (title.contains("用户")) {
                        isSecond = true;
                    }
                }

            }
        });
        needConfirm = getIntent().getBooleanExtra(TAG_NEED_CONFIRM,false);
        if (needConfirm) {
            agree_ll.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_common_webview;
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {

    }

    public void onClick(View v) {
        Log.d("TAG_LOG","onClick here");
        switch (v.getId()) {
            case R.id.tv_confirm:
                confirmed = true;
                // Example: on the first consent page, confirm sets confirmed, starts a new
                // instance with needConfirm true and calls finish; because confirmed is true,
                // finish does not exit.
                if (isSecond) {
                    // commit writes the true flag to the default preferences synchronously, before
                    // the next screen starts.
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
                    editor.putBoolean(TAG_NEED_CONFIRM,true);
                    editor.commit();
                    if (UserInfo.isLogin()) {
                        FastUtil.startActivity(mContext, HomeActivity.class);
                    } else {
                        FastUtil.startActivity(mContext, LoginActivity.class);
                    }
                } else {
                    CommonWebActivity.start(mContext, "http://www.vendor-site.example/users.html",true);
                }
                finish();
                break;
            case R.id.tv_cancel:
                finish();
                break;
            default:

        }
    }

    @Override
    public void finish() {
        super.finish();
        // Example: needConfirm is true and cancel is tapped, so confirmed is false and
        // System.exit(0) runs after super.finish. Pages started with false never reach this.
        if (needConfirm && !confirmed) {
            System.exit(0);
        }

    }
}
