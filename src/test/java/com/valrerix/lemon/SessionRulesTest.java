/*
 * Checks rules that several screens share: a request answered with the expired-session code signs
 * the user out and opens login, the login phone field spaces digits 3-4-4 and enables its button
 * only at eleven digits, and SignUtils signs request parameters. The first two drive LoginActivity
 * and MineActivity, while the signing test calls SignUtils on HttpParams directly.
 */
package com.valrerix.lemon;

import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.widget.EditText;

import com.lzy.okgo.model.HttpParams;
import com.valrerix.lemon.constant.UserInfo;
import com.valrerix.lemon.module.login.LoginActivity;
import com.valrerix.lemon.module.mine.MineActivity;
import com.valrerix.lemon.util.SignUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SessionRulesTest extends ScreenTesting {

    @Test // an expired session (50001) returns to login
    public void expiredSessionReturnsToLogin() {
        // The flags are set by hand with no logIn, so the server rejects this token on the first
        // request MineActivity makes.
        UserInfo.setLogin(true);
        UserInfo.setToken("expired");
        MineActivity mine = open(MineActivity.class);
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(UserInfo.isLogin());
        // The token is reset to an empty string, not null.
        assertEquals("", UserInfo.getToken());
        assertEquals(LoginActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
    }

    @Test // PhoneNumberWatcher: 3-4-4 spaces while typing and deleting; only 11 digits pass
    public void phoneIsSpaced344AndNeedsElevenDigits() {
        LoginActivity login = open(LoginActivity.class);
        EditText phone = login.findViewById(R.id.phone_edit);
        // Characters are appended one at a time so the watcher runs after each keystroke; ten
        // digits give "138 0013 800", with spaces after the third and seventh digit.
        for (char c : "1380013800".toCharArray()) phone.append(String.valueOf(c));
        assertEquals("138 0013 800", phone.getText().toString());
        assertEquals(R.drawable.bg_login_button_gray, background(login));
        click(login, R.id.tv_phone_next);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // A short number keeps the pager at its single phone page.
        assertEquals(1, ((ViewPager) login.findViewById(R.id.cv_login)).getAdapter().getCount());
        phone.append("0");
        assertEquals("138 0013 8000", phone.getText().toString());
        assertEquals(R.drawable.selector_ok_btn, background(login));
        // Four deletions from "138 0013 8000" leave "138 0013 ", and the watcher drops the
        // trailing space; four more leave "138 ", trimmed to "138".
        backspace(phone, 4);
        assertEquals("138 0013", phone.getText().toString());
        backspace(phone, 4);
        assertEquals("138", phone.getText().toString());
    }

    @Test // SignUtils: md5 of the params sorted by key (key then value each), then the salt
    public void signIsMd5OfSortedParams() throws Exception {
        HttpParams params = new HttpParams();
        params.put("token", "t1");
        params.put("b", "2");
        // sign adds app-type, did, time and sign; the expected text joins the sorted keys
        // app-type, b, did, time, token, each followed by its value, and ends with the salt.
        SignUtils.sign(params, "https://api.server.example/x", 0);
        String plain = "app-typeandroidb2did1time" + params.urlParamsMap.get("time").get(0) + "tokent1YOUR_SIGN_SALT";
        byte[] md5 = MessageDigest.getInstance("MD5").digest(plain.getBytes(StandardCharsets.UTF_8));
        // The signature is the MD5 digest as 32 lowercase hex digits, zero-padded.
        assertEquals(String.format("%032x", new BigInteger(1, md5)), params.urlParamsMap.get("sign").get(0));

        long before = System.currentTimeMillis();
        HttpParams skewed = new HttpParams();
        // The third argument is added to the current time, here one hour in milliseconds; the
        // bounds taken around the call allow for clock movement.
        SignUtils.sign(skewed, "https://api.server.example/x", 3600000);
        long time = Long.parseLong(skewed.urlParamsMap.get("time").get(0));
        assertTrue(time >= before + 3600000 && time <= System.currentTimeMillis() + 3600000);
    }

    /**
     * Deletes the last character once per pass, so the watcher sees each deletion as a separate
     * edit.
     */
    private void backspace(EditText edit, int times) {
        for (int i = 0; i < times; i++) {
            Editable text = edit.getText();
            text.delete(text.length() - 1, text.length());
        }
    }

    private int background(LoginActivity login) {
        // Compares drawables by the resource id they were inflated from, which the shadow records.
        return shadowOf(login.findViewById(R.id.tv_phone_next).getBackground()).getCreatedFromResId();
    }
}
