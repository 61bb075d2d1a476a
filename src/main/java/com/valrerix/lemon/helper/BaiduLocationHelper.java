/*
 * Drives a Baidu map of shop markers and a one-shot location fix. One static instance, rebuilt for
 * each new activity, sets up the map listeners and the location client. startClient asks for fine
 * location permission before starting the client. The first fix centers the map and stops the
 * client. showMarkers replaces every overlay with one marker per shop, each carrying its shop
 * bean. Tapping a marker highlights it and opens a sheet that leads to a choice of external map
 * apps. When a pan or zoom ends, the new center is stored and passed to OnMapChange.
 */
package com.valrerix.lemon.helper;

import android.Manifest;
import android.os.Bundle;
import android.util.Log;

import com.aries.library.fast.basis.BasisActivity;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.valrerix.lemon.R;
import com.valrerix.lemon.entity.nearby.NearMerchant;
import com.valrerix.lemon.util.map.OpenMapUtil;

import java.util.ArrayList;
import java.util.List;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;

public class BaiduLocationHelper {

    private BaiduMap mBaiduMap;
    private BasisActivity mContext;
    private LocationClient mLocClient;
    private onGetLoc mListener;
    private OnMapChange mOnMapChange;
    private BDLocation mBdLocation;
    private BitmapDescriptor markerOff, markerOn;
    /**
     * Rebuilt by each showMarkers call and handed to addOverlays in one batch.
     */
    private List<OverlayOptions> markerOptionsList = new ArrayList<>();
    private Marker oldMarker;
    /**
     * Stays 0 until the first onMapStatusChangeFinish stores the map center.
     */
    private double centerLat = 0;
    private double centerLng = 0;
    private NearMerchant.ShopBean mShopBean = null;
    private static BaiduLocationHelper helper;
    /**
     * Bundle key shared by showMarkers, which stores each shop bean under it, and the marker click
     * listener, which reads the bean back.
     */
    private String MerchantInfo = "MerchantInfo";

    private BaiduLocationHelper(BasisActivity context, MapView mapView) {
        this.mContext = context;
        this.mBaiduMap = mapView.getMap();
        init(mapView);
    }

    /**
     * Shared instance, built anew when another activity asks for it, so each home draws on its
     * own map view.
     */
    public static BaiduLocationHelper getInstance(BasisActivity context, MapView mapView) {
        // Compares only the activity instance, so a different MapView passed with the same
        // activity reuses the old helper and its old map.
        if (helper == null || helper.mContext != context) {
            helper = new BaiduLocationHelper(context, mapView);
        }
        return helper;
    }

    /**
     * The icons are built before initMap so markerOff and markerOn are ready when the listeners
     * and showMarkers use them.
     */
    private void init(MapView mapView) {
        mBaiduMap = mapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.getUiSettings().setCompassEnabled(false);
        mapView.showScaleControl(false);
        mapView.showZoomControls(false);
        markerOff = BitmapDescriptorFactory.fromResource(R.drawable.location_default);
        markerOn = BitmapDescriptorFactory.fromResource(R.drawable.location_on);
        initMap();
        initLocation();
    }

    private void initLocation() {
        // Each fix goes first to the optional onGetLoc listener. It then draws the own-position
        // dot with the "you" drawable and animates to zoom 16.5 around that point.
        BDLocationListener listener = bdLocation -> {
            if (mListener != null) {
                mListener.handleLocData(bdLocation);
            }
            MyLocationData locData = new MyLocationData.Builder()
                    .direction(bdLocation.getDirection())
                    .accuracy(bdLocation.getRadius())
                    .latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude())
                    .build();
            mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, BitmapDescriptorFactory.fromResource(R.drawable.you)));
            mBaiduMap.setMyLocationData(locData);
            MapStatusUpdate status = MapStatusUpdateFactory.newLatLngZoom(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()), 16.5f);
            mBaiduMap.animateMapStatus(status);
            // Cached before the client stops, so getBdLocation returns this last fix. It stays
            // null until the first fix arrives.
            mBdLocation = bdLocation;
            // 只需定位一次，拿到结果后停止定位
            stopClient();
        };
        mLocClient = new LocationClient(mContext.getApplicationContext());
        mLocClient.registerLocationListener(listener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // bd09ll yields Baidu's own lat/lng coordinates, which the Baidu map plots directly.
        option.setCoorType("bd09ll");
        // Asks for a fix every 1000 ms, but the listener stops the client after the first one, so
        // a fresh fix needs another startClient call.
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.setEnableSimulateGps(false);
        mLocClient.setLocOption(option);
    }

    private void initMap() {
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // The end of any pan or zoom drops the current marker highlight before the new
                // center is stored and reported.
                if (oldMarker != null) {
                    oldMarker.setIcon(markerOff);
                }
                LatLng target = mapStatus.target;
                centerLat = target.latitude;
                centerLng = target.longitude;
                if (mOnMapChange != null) {
                    mOnMapChange.onMapChange(centerLng, centerLat);
                }
            }
        });
        mBaiduMap.setOnMarkerClickListener(marker -> {
            if (oldMarker != null) {
                oldMarker.setIcon(markerOff);
            }
            // Every marker must carry the Bundle built in showMarkers; the shop bean is read back
            // under the MerchantInfo key.
            NearMerchant.ShopBean info = (NearMerchant.ShopBean) marker.getExtraInfo().get(MerchantInfo);
            Log.e("fuck",info+"");
            marker.setIcon(markerOn);
            showShopInfoDialog(info);
            mShopBean = info;
            oldMarker = marker;
            // Returning false reports the click as not consumed.
            return false;
        });
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                if (oldMarker != null) {
                    oldMarker.setIcon(markerOff);
                }
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
    }

    public BDLocation getBdLocation() {
        return mBdLocation;
    }


    /*  开启定位 */
    public void startClient() {
        // Only onGuarantee, reached when the permission is held or granted, starts the client. A
        // denial or a closed prompt leaves it stopped, with no callback to the caller.
        HiPermission.create(mContext).checkSinglePermission(Manifest.permission.ACCESS_FINE_LOCATION, new PermissionCallback() {
            @Override
            public void onClose() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onDeny(String permission, int position) {

            }

            @Override
            public void onGuarantee(String permission, int position) {
                mLocClient.start();
            }
        });

    }

    /*  关闭定位 */
    public void stopClient() {
        // The guard covers a null client and a client that is not running, so both the listener
        // and callers can call this at any time.
        if (mLocClient != null && mLocClient.isStarted()) {
            mLocClient.stop();
        }
    }

    public void showMarkers(List<NearMerchant.ShopBean> shopBeans) {
        // clear removes every overlay on the map, not only earlier markers. oldMarker is reset
        // because the marker it pointed to is gone.
        mBaiduMap.clear();
        markerOptionsList.clear();
        oldMarker = null;
        // An empty list leaves a cleared map with no markers.
        for (int i = 0; i < shopBeans.size(); i++) {
            NearMerchant.ShopBean shopBean = shopBeans.get(i);
            Bundle bundle = new Bundle();
            bundle.putSerializable(MerchantInfo, shopBean);
            LatLng latLng = new LatLng(shopBean.lat, shopBean.lng);
            OverlayOptions option = new MarkerOptions()
                    .position(latLng)
                    .extraInfo(bundle)
                    .icon(markerOff);
            markerOptionsList.add(option);
        }
        mBaiduMap.addOverlays(markerOptionsList);
    }

    private void showShopInfoDialog(NearMerchant.ShopBean shopBean) {
        try {
            // The returnable count is total minus can_use, both parsed from strings: total "10"
            // and can_use "3" give "可借：3台，可还：7台". A non-numeric value throws NumberFormatException
            // before the sheet is built, so no dialog appears.
            String[] message = new String[]{"前往：" + shopBean.title, shopBean.address, "可借：" + shopBean.can_use + "台，可还：" + (Integer.parseInt(shopBean.total) - Integer.parseInt(shopBean.can_use)) + "台"};
            mContext.getUiDelegate().showSheetDialog(message, (dialog, view, position) -> {
                // Only the first row, the destination title, reacts; taps on the address or count
                // rows do nothing.
                switch (position) {
                    case 0:
                        showMapSheetDialog(shopBean.lat, shopBean.lng);
                        break;
                }
            }).show();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    private void showMapSheetDialog(double lat, double lng) {
        String[] strings = new String[]{"百度地图", "高德地图", "腾讯地图"};
        // Row order fixes the mapping: 0 opens Baidu, 1 Gaode and 2 Tencent, each through
        // OpenMapUtil at the shop's coordinates.
        mContext.getUiDelegate().showSheetDialog("选择地图", strings, (dialog, view, position) -> {
            switch (position) {
                case 0:
                    OpenMapUtil.openBaidu(mContext, "商家位置", lat, lng);
                    break;
                case 1:
                    OpenMapUtil.openGaode(mContext, "商家位置", lat, lng);
                    break;
                case 2:
                    OpenMapUtil.openTencent(mContext, "商家位置", lat, lng);
                    break;
                default:
                    break;
            }
        }).show();
    }

    public void setListener(onGetLoc listener) {
        mListener = listener;
    }

    public void setOnMapChange(OnMapChange mapChange) {
        mOnMapChange = mapChange;
    }

    public double getCenterLat() {
        return centerLat;
    }

    public double getCenterLng() {
        return centerLng;
    }

    public BaiduMap getBaiduMap() {
        return mBaiduMap;
    }

    public interface onGetLoc {
        void handleLocData(BDLocation location);
    }

    public interface OnMapChange {
        /**
         * Arguments come longitude first, matching the call in onMapStatusChangeFinish.
         */
        void onMapChange(double lng, double lat);
    }
}
