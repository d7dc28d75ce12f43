/*
 * Stand-in for the support library's ActivityCompat (Google's repository only), which Dexter
 * calls. It hands on to the framework's permission calls.
 */
package android.support.v4.app;

import android.app.Activity;

public final class ActivityCompat {

    public interface OnRequestPermissionsResultCallback {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
