/*
 * Public fields batteryid, lockid and type for one charger entry.
 */
package com.valrerix.lemon.entity.device;

public class Charger {

    public String batteryid;
    public int lockid;
    public int type;
}
