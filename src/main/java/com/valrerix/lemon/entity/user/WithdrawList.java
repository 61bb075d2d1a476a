/*
 * One withdrawal row: cash as text, an int status and a long create_time.
 */
package com.valrerix.lemon.entity.user;

public class WithdrawList {

    public String cash;
    public int status;
    public long create_time;
}
