/*
 * Order and payment fields for buying goods; quantity and amount are also held as strings.
 */
package com.valrerix.lemon.request.user;

public class BuyGoodsPayRequest {

    public String consignee;
    public String address;
    public String tel;
    public String good_id;
    public String num;
    public String pay_type;
    public String amount;
    public String remark;
}
