/* Stand-in for the Play services ObjectWrapper. */
package com.google.android.gms.b;

public final class b_2 {

    /** wrap: nothing here unwraps it. */
    public static b_2 a(Object object) {
        return new b_2();
    }
}
