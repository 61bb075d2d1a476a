// Replacement for HiPermission (me.weyye.hipermission): checks one runtime permission and, when it is not
// held, asks for it through a headless support Fragment and reports the answer.
package me.weyye.hipermission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

/**
 * Checks one permission: if it is already held, onGuarantee runs at once; otherwise a
 * FragmentActivity context gets a retained headless fragment that requests the permission and
 * reports the answer, and any other context is denied at once.
 */
public class HiPermission {

    private final Context mContext;

    private HiPermission(Context context) {
        mContext = context;
    }

    public static HiPermission create(Context context) {
        return new HiPermission(context);
    }

    public void checkSinglePermission(String permission, PermissionCallback callback) {
        if (ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_GRANTED) {
            callback.onGuarantee(permission, 0);
        } else if (mContext instanceof FragmentActivity) {
            RequestFragment fragment = new RequestFragment();
            fragment.mPermission = permission;
            fragment.mCallback = callback;
            ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction()
                    .add(fragment, "HiPermission").commitNow();
            fragment.requestPermissions(new String[]{permission}, 1);
        } else {
            callback.onDeny(permission, 0);
        }
    }

    public static class RequestFragment extends Fragment {

        String mPermission;
        PermissionCallback mCallback;

        public RequestFragment() {
            setRetainInstance(true);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mCallback.onGuarantee(mPermission, 0);
            } else {
                mCallback.onDeny(mPermission, 0);
            }
        }
    }
}
