/*
 * Four own profit figures (all, day, yesterday, month), their four recommend_ counterparts and one
 * row per uid with name and both profit totals; every amount is a string, so callers parse before
 * doing arithmetic.
 */
package com.valrerix.lemon.entity.earning;

import java.util.List;

public class RecommendEarningNew {

    public String profit_all;
    public String profit_day;
    public String profit_yesterday;
    public String profit_month;
    public String recommend_profit_all;
    public String recommend_profit_day;
    public String recommend_profit_yesterday;
    public String recommend_profit_month;
    public List<Data> data;

    public static class Data {
        public String name;
        public String profit_all;
        public String team_profit_all;
        public long uid;
    }
}
