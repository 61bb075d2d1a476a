/*
 * Holds name, count and profit as text, all three set by the single constructor.
 */
package com.valrerix.lemon.entity.earning;

public class MerchantEarning {

    public String name;
    public String count;
    public String profit;

    public MerchantEarning(String name, String count, String profit) {
        this.name = name;
        this.count = count;
        this.profit = profit;
    }
}
