/* Stand-in for Fabric, which starts the crash-reporting kits: none runs here. */
package io.a.a.a;

import android.content.Context;

public final class c {

    /** with */
    public static void a(Context context, Object... kits) {
    }
}
