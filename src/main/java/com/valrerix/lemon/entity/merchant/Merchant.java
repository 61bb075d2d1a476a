/*
 * A shop's title, addr, count, profit, pictrue, int sid, phone and the two lbs_ fields.
 */
package com.valrerix.lemon.entity.merchant;

public class Merchant {

    public String title;
    public String addr;
    public int count;
    public String profit;
    public String pictrue;
    public int sid;
    public String phone;
    public String lbs_name;
    public String lbs_addr;
}
