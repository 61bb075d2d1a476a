/*
 * Keeps the session in the private "user_info" preferences file, one key per field, read back with
 * defaults of empty text, 0 or false. Each setter writes with apply(), so the new value is visible
 * to getters at once while the disk write happens in the background. isAgent and isMerchant derive
 * roles from the stored aid and sid, and clear() wipes every key, the login flag included.
 */
package com.valrerix.lemon.constant;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * The logged-in session, kept in SharedPreferences so it survives a restart.
 */
public class UserInfo {

    /**
     * Looked up on each call, so every getter and setter needs Utils.init to have run with the
     * application first.
     */
    private static SharedPreferences sp() {
        return Utils.getApp().getSharedPreferences("user_info", Context.MODE_PRIVATE);
    }

    public static String getToken() {
        return sp().getString("token", "");
    }

    /**
     * A null token makes putString remove the key, after which getToken returns the empty default.
     */
    public static void setToken(String token) {
        sp().edit().putString("token", token).apply();
    }

    public static String getPhone() {
        return sp().getString("phone", "");
    }

    public static void setPhone(String phone) {
        sp().edit().putString("phone", phone).apply();
    }

    public static String getName() {
        return sp().getString("name", "");
    }

    public static void setName(String name) {
        sp().edit().putString("name", name).apply();
    }

    /**
     * Unset reads as 0, the same value isAgent treats as not an agent.
     */
    public static int getAID() {
        return sp().getInt("aid", 0);
    }

    public static void setAID(int aid) {
        sp().edit().putInt("aid", aid).apply();
    }

    public static int getCode() {
        return sp().getInt("code", 0);
    }

    public static void setCode(int code) {
        sp().edit().putInt("code", code).apply();
    }

    public static void setID(int id) {
        sp().edit().putInt("id", id).apply();
    }

    public static void setSID(int sid) {
        sp().edit().putInt("sid", sid).apply();
    }

    public static void setImage(String img) {
        sp().edit().putString("img", img).apply();
    }

    public static void setLevel(String level) {
        sp().edit().putString("level", level).apply();
    }

    public static void setTime(long time) {
        sp().edit().putLong("time", time).apply();
    }

    public static void setCertificate(String certificate) {
        sp().edit().putString("certificate", certificate).apply();
    }

    /**
     * Only setLogin changes this flag; storing a token or user fields leaves it as it was.
     */
    public static boolean isLogin() {
        return sp().getBoolean("login", false);
    }

    public static void setLogin(boolean login) {
        sp().edit().putBoolean("login", login).apply();
    }

    /** An agent has an agent id (aid). */
    public static boolean isAgent() {
        // Example: after setAID(5) this is true; after setAID(0) or clear() getAID() returns 0 and
        // this is false.
        return getAID() != 0;
    }

    /** A merchant has a shop id (sid). */
    public static boolean isMerchant() {
        // Reads "sid" directly because there is no getter; an unset or zero sid means not a
        // merchant.
        return sp().getInt("sid", 0) != 0;
    }

    /**
     * Removes every key at once, so all getters fall back to their defaults and isLogin() becomes
     * false.
     */
    public static void clear() {
        sp().edit().clear().apply();
    }
}
