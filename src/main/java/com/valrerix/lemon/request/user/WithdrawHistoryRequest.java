/*
 * Page, year and month, which WithdrawRecordActivity fills in as strings.
 */
package com.valrerix.lemon.request.user;

public class WithdrawHistoryRequest {

    public String page;
    public String year;
    public String month;
}
