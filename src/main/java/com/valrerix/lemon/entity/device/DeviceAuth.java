/*
 * Public name and phone text fields with no behaviour.
 */
package com.valrerix.lemon.entity.device;

public class DeviceAuth {

    public String name;
    public String phone;
}
