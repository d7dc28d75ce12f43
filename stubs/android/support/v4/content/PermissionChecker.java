/* Stand-in for the support library's PermissionChecker (Google's repository only), which Dexter calls. */
package android.support.v4.content;

import android.content.Context;

public final class PermissionChecker {

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
