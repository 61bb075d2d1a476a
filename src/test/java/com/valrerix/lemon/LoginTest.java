/*
 * Covers the sign-in paths: the first-start agreement pages, the LoginActivity pager with its
 * password, registration, reset and code pages, the code-login screen and the registration screen.
 * The pager gains branch pages once a phone is checked. A known phone gets four pages in all, with
 * password, set-password and verification pages; an unknown phone gets three, with first-password
 * then verification. For that reason checkPhone must run before page can find a branch fragment.
 * SMS codes are read back from server, and canLogIn calls UserRepository directly to confirm which
 * password the backend now accepts, apart from any screen.
 */
package com.valrerix.lemon;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.valrerix.lemon.constant.UserInfo;
import com.valrerix.lemon.entity.user.Login;
import com.valrerix.lemon.http.DataListener;
import com.valrerix.lemon.module.home.HomeActivity;
import com.valrerix.lemon.module.login.FirstPasswordFragment;
import com.valrerix.lemon.module.login.LoginActivity;
import com.valrerix.lemon.module.login.LoginNewActivity;
import com.valrerix.lemon.module.login.PasswordFragment;
import com.valrerix.lemon.module.login.PhoneFragment;
import com.valrerix.lemon.module.login.RegisterActivity;
import com.valrerix.lemon.module.login.SetPwdFragment;
import com.valrerix.lemon.module.login.VerificationFragment;
import com.valrerix.lemon.module.mine.CommonWebActivity;
import com.valrerix.lemon.repository.UserRepository;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends ScreenTesting {

    /**
     * Checking this phone leads to the unregistered branch, which starts with
     * FirstPasswordFragment.
     */
    private static final String NEW_PHONE = "13600136000";

    @Test // agreement pages on first start, skipped later
    public void firstStartConfirmsBothAgreementsThenLogin() {
        // On a fresh start, opening home leads to the first agreement page instead.
        open(HomeActivity.class);
        CommonWebActivity first = openNext(CommonWebActivity.class);
        assertEquals(View.VISIBLE, first.findViewById(R.id.agree_ll).getVisibility());
        click(first, R.id.tv_confirm);
        // Confirming the first page already stores false under TAG_NEED_CONFIRM, before the second
        // page is confirmed.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(first).getBoolean(CommonWebActivity.TAG_NEED_CONFIRM, false));
        CommonWebActivity second = openNext(CommonWebActivity.class);
        WebView web = second.findViewById(R.id.webView);
        assertEquals("http://www.vendor-site.example/users.html", shadowOf(web).getLastLoadedUrl());
        // onPageFinished is invoked by hand with a WebView whose getTitle returns a fixed title,
        // so the client's handler runs with a known page title.
        shadowOf(web).getWebViewClient().onPageFinished(new WebView(second) {
            @Override
            public String getTitle() {
                return "用户协议";
            }
        }, "");
        click(second, R.id.tv_confirm);
        // Once the second page is confirmed, both agreement pages finish together and login is
        // started next.
        assertTrue(first.isFinishing() && second.isFinishing());
        assertEquals(LoginActivity.class.getName(), next());
        // A later start of home goes straight to login, so the agreement pages are not shown
        // again.
        open(HomeActivity.class);
        assertEquals(LoginActivity.class.getName(), next());
    }

    @Test // password login; a short password keeps the button inactive
    public void passwordLoginOpensHome() {
        LoginActivity login = checkPhone(PHONE);
        View pwd = page(login, PasswordFragment.class);
        type(pwd, "12345");
        // With five characters the next button keeps the gray background resource, and tapping it
        // starts nothing.
        assertEquals(R.drawable.bg_login_button_gray, shadowOf(pwd.findViewById(R.id.tv_pwd_next).getBackground()).getCreatedFromResId());
        click(pwd.findViewById(R.id.tv_pwd_next));
        assertNull(next());
        type(pwd, PASSWORD);
        click(pwd.findViewById(R.id.tv_pwd_next));
        assertEquals(HomeActivity.class.getName(), next());
        // login.isFinishing shows that the pager screen closes itself after it starts home.
        assertTrue(UserInfo.isLogin() && login.isFinishing());
    }

    @Test // registration of an unregistered phone in the login pager
    public void unregisteredPhoneRegistersWithSmsCode() {
        LoginActivity login = checkPhone(NEW_PHONE);
        View pwd = page(login, FirstPasswordFragment.class);
        type(pwd, "abc123");
        click(pwd.findViewById(R.id.tv_pwd_next));
        // Item 2 of the three-page unregistered pager is the verification page.
        assertEquals(2, pager(login).getCurrentItem());
        enterCode(page(login, VerificationFragment.class), NEW_PHONE);
        assertEquals(HomeActivity.class.getName(), next());
        assertTrue(UserInfo.isLogin() && canLogIn(NEW_PHONE, "abc123"));
    }

    @Test // forgotten password is reset with the SMS code, signing in to home; the new one logs in
    public void forgottenPasswordIsReset() {
        LoginActivity login = checkPhone(PHONE);
        click(page(login, PasswordFragment.class).findViewById(R.id.tv_pwd_forget));
        View set = page(login, SetPwdFragment.class);
        type(set, "654321");
        click(set.findViewById(R.id.tv_pwd_next));
        // For a known phone the pager holds four pages, and setting a new password moves it to
        // item 3, the verification page.
        assertEquals(3, pager(login).getCurrentItem());
        // With this flag written, the home screen started after the reset stays open, which
        // isFinishing confirms.
        PreferenceManager.getDefaultSharedPreferences(login).edit().putBoolean(CommonWebActivity.TAG_NEED_CONFIRM, true).commit();
        enterCode(page(login, VerificationFragment.class), PHONE);
        assertFalse(openNext(HomeActivity.class).isFinishing());
        assertTrue(UserInfo.isLogin());
        // The reset takes effect on the backend: the new password logs in and the old one no
        // longer does.
        assertTrue(canLogIn(PHONE, "654321"));
        assertFalse(canLogIn(PHONE, PASSWORD));
    }

    @Test // SMS-code login and its wrong-phone toast
    public void smsCodeLogin() {
        LoginNewActivity screen = open(LoginNewActivity.class);
        // A ten-digit number is rejected with a toast, and no code is recorded for it.
        type(screen, R.id.et_login_user_phone, "1380013800");
        click(screen, R.id.tv_login_code_send);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastSmsCode("1380013800"));
        type(screen, R.id.et_login_user_phone, PHONE);
        click(screen, R.id.tv_login_code_send);
        assertEquals("获取验证码成功", ShadowToast.getTextOfLatestToast());
        // The code recorded for PHONE is typed back, so this step passes only if the send request
        // reached the server.
        type(screen, R.id.et_login_code, server.lastSmsCode(PHONE));
        click(screen, R.id.tv_login_ok);
        assertEquals(HomeActivity.class.getName(), next());
        assertTrue(UserInfo.isLogin() && screen.isFinishing());
    }

    @Test // the registration screen and its incomplete-form toast
    public void registerScreenRegisters() {
        RegisterActivity screen = open(RegisterActivity.class);
        type(screen, R.id.et_register_user_phone, NEW_PHONE);
        click(screen, R.id.tv_register_code_send);
        type(screen, R.id.et_register_code, server.lastSmsCode(NEW_PHONE));
        click(screen, R.id.tv_register_ok);
        // Phone and code are filled but the password is not, so a toast appears and nothing is
        // started.
        assertEquals("注册信息不完整", ShadowToast.getTextOfLatestToast());
        assertNull(next());
        type(screen, R.id.et_register_password, "abc123");
        click(screen, R.id.tv_register_ok);
        assertEquals(HomeActivity.class.getName(), next());
        assertTrue(UserInfo.isLogin() && canLogIn(NEW_PHONE, "abc123"));
    }

    @Test // checking a phone again replaces the branch pages
    public void checkingAgainReplacesBranchPages() {
        LoginActivity login = checkPhone(PHONE);
        FragmentStatePagerAdapter pages = (FragmentStatePagerAdapter) pager(login).getAdapter();
        assertEquals(4, pages.getCount());
        // Back returns the pager to page 0, and settle is called before its position is read.
        login.onBackPressed();
        settle();
        assertEquals(0, pager(login).getCurrentItem());
        TextView phone = page(login, PhoneFragment.class).findViewById(R.id.phone_edit);
        phone.setText(NEW_PHONE);
        click(page(login, PhoneFragment.class).findViewById(R.id.tv_phone_next));
        // Checking an unregistered phone changes the same adapter from four pages to three: the
        // branch pages are replaced with first-password and verification.
        assertEquals(3, pages.getCount());
        assertTrue(pages.getItem(1) instanceof FirstPasswordFragment);
        assertTrue(pages.getItem(2) instanceof VerificationFragment);
    }

    /**
     * Opens LoginActivity, enters the phone on PhoneFragment and taps next. The pager standing at
     * item 1 shows that the check answered and the branch pages were added.
     */
    private LoginActivity checkPhone(String phone) {
        LoginActivity login = open(LoginActivity.class);
        View first = page(login, PhoneFragment.class);
        ((TextView) first.findViewById(R.id.phone_edit)).setText(phone);
        click(first.findViewById(R.id.tv_phone_next));
        assertEquals(1, pager(login).getCurrentItem());
        return login;
    }

    /**
     * Types the last code the server recorded for phone into the verification page and taps next.
     */
    private void enterCode(View verification, String phone) {
        ((TextView) verification.findViewById(R.id.code_edit)).setText(server.lastSmsCode(phone));
        click(verification.findViewById(R.id.tv_code_next));
    }

    /**
     * Works on any page that has a pwd_edit field, and settles so that button state read right
     * after reflects the new text.
     */
    private void type(View page, String password) {
        ((TextView) page.findViewById(R.id.pwd_edit)).setText(password);
        settle();
    }

    /**
     * Returns the root view of the first attached fragment of the given type, or fails the test
     * with its simple name. Pages the state pager has dropped are not in the fragment manager, so
     * they are not found.
     */
    private View page(LoginActivity login, Class<? extends Fragment> type) {
        for (Fragment f : login.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private ViewPager pager(LoginActivity login) {
        return login.findViewById(R.id.cv_login);
    }

    /**
     * Gives the class name of the next started activity, or null when nothing was started, so
     * asserts can test for "no navigation".
     */
    private String next() {
        Intent intent = nextStarted();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Only onSuccess sets the one-element flag, so any other outcome reads as false. settle is
     * called before the flag is read so the callback has a chance to run.
     */
    private boolean canLogIn(String phone, String password) {
        boolean[] ok = {false};
        UserRepository.getInstance().loginPwd(RuntimeEnvironment.getApplication(), phone, password, new DataListener<Login>(false) {
            @Override
            public void onSuccess(Login result) {
                ok[0] = true;
            }
        });
        settle();
        return ok[0];
    }
}
