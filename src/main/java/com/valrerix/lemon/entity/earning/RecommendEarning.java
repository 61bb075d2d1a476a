/*
 * Holds name, profit and team_profit as text, filled only through the constructor with no parsing
 * or validation.
 */
package com.valrerix.lemon.entity.earning;

public class RecommendEarning {

    public String name;
    public String profit;
    public String team_profit;

    public RecommendEarning(String name, String profit, String team_profit) {
        this.name = name;
        this.profit = profit;
        this.team_profit = team_profit;
    }
}
