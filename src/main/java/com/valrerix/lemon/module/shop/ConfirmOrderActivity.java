package com.valrerix.lemon.module.shop;

import com.valrerix.lemon.entity.user.AddressList;

/**
 * Holds only the address that AddressActivity hands over when one is picked.
 */
public class ConfirmOrderActivity {

    public static AddressList addressList;
}
