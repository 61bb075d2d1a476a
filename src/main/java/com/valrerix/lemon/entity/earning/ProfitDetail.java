/*
 * A month total plus dated profit rows, which EarningDetailPersonActivity lists.
 */
package com.valrerix.lemon.entity.earning;

import java.util.List;

public class ProfitDetail {

    public String total;
    public List<Item> list;

    public static class Item {
        public String date;
        public String profit;
    }
}
