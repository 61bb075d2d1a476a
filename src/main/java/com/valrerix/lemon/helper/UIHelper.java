/*
 * Static helpers that either start a phone call through NumberUtil or open ScannerActivity once
 * HiPermission reports the camera permission as granted, passing the caller's bundle through
 * unchanged.
 */
package com.valrerix.lemon.helper;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;

import com.aries.library.fast.util.FastUtil;
import com.valrerix.lemon.module.scan.ScannerActivity;
import com.valrerix.lemon.util.NumberUtil;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;

public class UIHelper {

    public static void call(Context context, String phone) {
        NumberUtil.callPhone(context, phone);
    }

    /**
     * Opens the scanner with the bundle once the camera permission is held.
     */
    public static void toScan(Context context, Bundle bundle) {
        // Only onGuarantee starts the scanner; if the user denies or closes the prompt, nothing
        // happens and no message is shown.
        HiPermission.create(context).checkSinglePermission(Manifest.permission.CAMERA, new PermissionCallback() {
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
                FastUtil.startActivity(context, ScannerActivity.class, bundle);
            }
        });
    }
}
