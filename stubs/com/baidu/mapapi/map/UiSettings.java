// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map.UiSettings): the map's gesture and compass settings.
package com.baidu.mapapi.map;

public class UiSettings {

    private boolean compassEnabled = true;

    UiSettings() {
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }
}
