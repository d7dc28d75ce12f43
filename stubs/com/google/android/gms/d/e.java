/* Stand-in for Play services' OnSuccessListener. */
package com.google.android.gms.d;

public interface e {
    void a(Object result);
}
