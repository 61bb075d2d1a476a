package com.valrerix.lemon.util;

public class Constant {

    /** Whether the user has signed in today; set from each user info reply. */
    public static boolean signed;
}
