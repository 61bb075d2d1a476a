/*
 * Serializable public-field record for one merchant cabinet, with its profit figures, a numeric
 * status and an isSelect flag; the two getters turn status into display text.
 */
package com.valrerix.lemon.entity.merchant;

import java.io.Serializable;

public class MerchantDevice implements Serializable {

    public String cabinet_id;
    public String remark;
    public int can_borrow;
    public String day_profit;
    public int device_hole;
    public int lock_free;
    public String month_profit;
    public String price;
    public String total_profit;
    public int status;
    public long create_time;
    public boolean isSelect;

    /**
     * Status 0 gives "damaged", 1 "normal" and 2 "not connected"; any other value, negatives
     * included, gives "inventory empty".
     */
    public String getStatusMsg() {
        return status == 0 ? "损坏" : status == 1 ? "正常" : status == 2 ? "未连接" : "库存为空";
    }

    /**
     * Unlike getStatusMsg, every status other than 0 or 1, including 3, is reported as "device not
     * connected".
     */
    public String getToastMsg() {
        return status == 0 ? "设备已损坏" : status == 1 ? "正常" : "设备未连接";
    }
}
