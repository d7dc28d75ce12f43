/* Stand-in for the Play services ObjectWrapper. */
package com.google.android.gms.b;

public final class b_2 {

    private final Object wrapped;

    private b_2(Object wrapped) {
        this.wrapped = wrapped;
    }

    /** wrap */
    public static b_2 a(Object object) {
        return new b_2(object);
    }
}
