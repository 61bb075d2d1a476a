/*
 * Holds msg, which ErrorDeviceActivity shows in its message view.
 */
package com.valrerix.lemon.entity.device;

public class ErrorDevice {

    public String msg;
}
