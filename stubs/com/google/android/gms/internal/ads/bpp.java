/* Stand-in for the Mobile Ads settings service factory. */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.RemoteException;

public final class bpp {

    public bpp(bpj operations, Context context) {
    }

    public Object a(Context context, boolean remote) throws RemoteException {
        return new brc();
    }
}
