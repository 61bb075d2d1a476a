// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map.BitmapDescriptor): an icon decoded from a drawable
// resource, which it names.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public class BitmapDescriptor {

    private final int resourceId;
    private final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }
}
