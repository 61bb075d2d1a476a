/*
 * Builds a view intent for one of three map apps' URI schemes, with the place name URI-encoded. It
 * starts the intent if some installed app can handle it, and otherwise shows a short toast.
 */
package com.valrerix.lemon.util.map;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Opens a map app at a point through its URI scheme.
 */
public class OpenMapUtil {

    public static void openBaidu(Context context, String name, double lat, double lng) {
        // The point goes in as lat,lng in Java's double formatting, so 39.9 and 116.4 give
        // location=39.9,116.4.
        open(context, "baidumap://map/marker?location=" + lat + "," + lng + "&title=" + Uri.encode(name)
                + "&content=" + Uri.encode(name) + "&src=" + context.getPackageName(), "未安装百度地图");
    }

    public static void openGaode(Context context, String name, double lat, double lng) {
        open(context, "androidamap://viewMap?sourceApplication=" + context.getPackageName() + "&poiname=" + Uri.encode(name)
                + "&lat=" + lat + "&lon=" + lng + "&dev=0", "未安装高德地图");
    }

    public static void openTencent(Context context, String name, double lat, double lng) {
        open(context, "qqmap://map/marker?marker=coord:" + lat + "," + lng + ";title:" + Uri.encode(name), "未安装腾讯地图");
    }

    private static void open(Context context, String uri, String notInstalled) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Checking first avoids the ActivityNotFoundException that startActivity throws when no
        // app handles the scheme.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, notInstalled, Toast.LENGTH_SHORT).show();
        }
    }
}
