/* Stand-in for the Mobile Ads client holder. */
package com.google.android.gms.internal.ads;

public final class bps {

    public static bpj b() {
        return new bpj();
    }
}
