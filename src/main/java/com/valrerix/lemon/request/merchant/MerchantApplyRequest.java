/*
 * Form data for a merchant application: contact, shop title and type, device number and address,
 * all held as strings.
 */
package com.valrerix.lemon.request.merchant;

public class MerchantApplyRequest {

    public String phone;
    public String name;
    public String title;
    public String shop_type;
    public String device_num;
    public String province;
    public String city;
    public String area;
    public String addr;
}
