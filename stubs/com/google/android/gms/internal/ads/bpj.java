/* Stand-in for the Mobile Ads operation manager. */
package com.google.android.gms.internal.ads;

public final class bpj {
}
