/* Stand-in for Play services' ResultCallback, in the short form the games and config code use. */
package com.google.android.gms.common.api;

public interface j {
    void a(i result);
}
