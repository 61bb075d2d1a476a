/*
 * Holds only name and tel text for a merchant.
 */
package com.valrerix.lemon.entity.merchant;

public class MiniMerchant {

    public String name;
    public String tel;
}
