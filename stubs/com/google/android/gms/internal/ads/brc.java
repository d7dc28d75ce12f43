/* Stand-in for the Mobile Ads settings service: nothing to set up here. */
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.b.b_2;

public final class brc {

    public void a() throws RemoteException {
    }

    public void a(kh adapter) throws RemoteException {
    }

    public void a(String applicationId, b_2 initializationCallback) throws RemoteException {
    }
}
