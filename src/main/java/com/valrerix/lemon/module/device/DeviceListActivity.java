package com.valrerix.lemon.module.device;

/**
 * Holds only the reload flag that ScannerActivity sets after binding a cabinet.
 */
public class DeviceListActivity {

    public static boolean needRefresh = false;
}
