/*
 * Team profit_all plus each member's name and profit, as EarningDetailActivity shows them.
 */
package com.valrerix.lemon.entity.earning;

import java.util.List;

public class RecommendTeamEarning {

    public String profit_all;
    public List<Member> list;

    public static class Member {
        public String name;
        public String profit;
    }
}
