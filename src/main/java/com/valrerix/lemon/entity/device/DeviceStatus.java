/*
 * Holds a single int field, type, and no behaviour.
 */
package com.valrerix.lemon.entity.device;

public class DeviceStatus {

    public int type;
}
