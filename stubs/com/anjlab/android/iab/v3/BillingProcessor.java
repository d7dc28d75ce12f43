/*
 * Stand-in for the Play billing library: no store is reachable here, so it answers unpaid.
 * Nothing is owned and purchase() buys nothing; only a test's own call to setOwnedForTest marks a
 * product owned. It reports itself initialized (K_) once the main thread runs, and c() reports
 * the owned purchases restored (J_).
 */
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class BillingProcessor {

    public interface IBillingHandler {
        /** onPurchaseHistoryRestored */
        void J_();

        /** onBillingInitialized */
        void K_();
    }

    private static final Set<String> owned = new HashSet<>();

    public Context a;
    /** The billing service; none is bound here. */
    public Object b;
    public ServiceConnection c_3;

    private final IBillingHandler handler;
    private boolean initialized;

    public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        this.a = context;
        this.handler = handler;
        new Handler(Looper.getMainLooper()).post(() -> {
            initialized = true;
            handler.K_();
        });
    }

    /** For tests only: marks a product owned, as a real purchase would. */
    public static void setOwnedForTest(String productId, boolean isOwned) {
        if (isOwned) {
            owned.add(productId);
        } else {
            owned.remove(productId);
        }
    }

    /** isInitialized */
    public boolean b() {
        return initialized;
    }

    /** isPurchased */
    public boolean a(String productId) {
        return owned.contains(productId);
    }

    /** loadOwnedPurchasesFromGoogle: reports them restored. */
    public boolean c() {
        handler.J_();
        return true;
    }

    public boolean purchase(Activity activity, String productId, String type) {
        Log.i("BillingProcessor", "purchase of " + productId + " refused: no store here");
        return false;
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
