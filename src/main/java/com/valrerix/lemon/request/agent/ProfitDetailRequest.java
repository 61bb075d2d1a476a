/*
 * Query fields for a profit detail lookup, each held as a string.
 */
package com.valrerix.lemon.request.agent;

public class ProfitDetailRequest {

    public String uid;
    public String year;
    public String month;
    public String type;
    public String sid;
    public String day;
}
