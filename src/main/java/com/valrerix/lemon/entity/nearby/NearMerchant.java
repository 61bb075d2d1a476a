/*
 * Wraps a list of ShopBean; each bean is Serializable, so a single shop can be put into an Intent
 * or Bundle extra.
 */
package com.valrerix.lemon.entity.nearby;

import java.io.Serializable;
import java.util.List;

public class NearMerchant {

    public List<ShopBean> list;

    public static class ShopBean implements Serializable {
        public double lat;
        public double lng;
        public String title;
        public String address;
        public String can_use;
        public String total;
    }
}
