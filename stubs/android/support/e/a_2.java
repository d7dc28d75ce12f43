/* Stand-in for MultiDex: the JVM loads every class from the class path, so install has nothing to do. */
package android.support.e;

import android.content.Context;

public final class a_2 {

    public static void a(Context context) {
    }
}
