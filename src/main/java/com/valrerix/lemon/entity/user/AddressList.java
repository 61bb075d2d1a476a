/*
 * One address row, Serializable so that it can travel in an Intent extra; isDefault and sex are
 * stored as ints.
 */
package com.valrerix.lemon.entity.user;

import java.io.Serializable;

public class AddressList implements Serializable {

    public int id;
    public String consignee;
    public String province;
    public String city;
    public String area;
    public String address;
    public String tel;
    public int isDefault;
    public int sex;
}
