/*
 * Public-field holder for one cabinet's details: ids, status, profits kept as strings, counters
 * kept as ints, and a battery list of Charger entries.
 */
package com.valrerix.lemon.entity.device;

import java.util.List;

public class DeviceDetail {

    public String cabinet_id;
    public int can_borrow;
    public String clientip;
    public String day_profit;
    public int device_hole;
    public int lock_free;
    public String month_profit;
    public String price;
    public int rate;
    public String remark;
    public int sid;
    public String sname;
    public String status;
    public String stel;
    public String total_profit;
    public List<Charger> battery;
}
