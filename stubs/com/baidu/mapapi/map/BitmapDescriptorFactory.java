// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map.BitmapDescriptorFactory): icons from drawables.
package com.baidu.mapapi.map;

import android.graphics.BitmapFactory;

import com.blankj.utilcode.util.Utils;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId, BitmapFactory.decodeResource(Utils.getApp().getResources(), resourceId));
    }
}
