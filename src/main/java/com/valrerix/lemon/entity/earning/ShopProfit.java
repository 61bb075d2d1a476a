/*
 * Four s_profit totals (all, day, yesterday, month) plus one row per shop; here sid is text, while
 * Merchant keeps it as an int.
 */
package com.valrerix.lemon.entity.earning;

import java.util.List;

public class ShopProfit {

    public String s_profit_all;
    public String s_profit_day;
    public String s_profit_yesterday;
    public String s_profit_month;
    public List<Data> data;

    public static class Data {
        public String title;
        public String sid;
        public int count;
        public String profit;
    }
}
