// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map.MapView): a plain view holding a BaiduMap; nothing
// is drawn. A click on the view is a click on the map (BaiduMap.OnMapClickListener.onMapClick).
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap();

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> map.mapClicked());
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showScaleControl(boolean show) {
    }

    public void showZoomControls(boolean show) {
    }
}
