/*
 * Runs process-wide setup once when the application starts. It starts crash reporting first, then
 * ad SDKs, fonts, Facebook and, when configured, remote config. It also stores the application
 * Context in a static field. That field later feeds the lazily built analytics Tracker and the
 * shared GamePreferences instance. MultiDex is installed in attachBaseContext, which the platform
 * calls before onCreate.
 */
package com.lanroto.connect4.application;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.facebook.h;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.b.b_2;
import com.google.android.gms.d.e;
import com.google.android.gms.internal.ads.bpj;
import com.google.android.gms.internal.ads.bpp;
import com.google.android.gms.internal.ads.bps;
import com.google.android.gms.internal.ads.brc;
import com.google.android.gms.internal.ads.bsa;
import com.google.android.gms.internal.ads.jn;
import com.google.android.gms.internal.ads.kh;
import com.google.android.gms.internal.ads.zu;
import com.google.android.gms.internal.config.ba;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.lanroto.connect4.R;
import com.lanroto.connect4.common.GamePreferences;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * This {@link Application} sub-class is instantiated when the application is launched.
 * We use this class to initialize library components such as Crashlytics, Ads, fonts,
 * Facebook and Firebase remote config.
 */
public class Connect4Application extends Application {

	/**
	 * Static so the static getTracker can reach a Context; it stays null until onCreate runs.
	 */
	private static Context appContext;
	private static Tracker tracker = null;

	/**
	 * Called upon application startup. We use this opportunity to initialize important services
	 */
	@Override
	public void onCreate() {

		super.onCreate();

		// Initialize Crashlytics ASAP
		CrashlyticsCore core = new CrashlyticsCore.Builder()
				.disabled(false)
				.build();
		io.a.a.a.c.a(this, new Crashlytics.Builder().core(core).build());

		Connect4Application.appContext = getApplicationContext();

        // Initializing Ads SDK
        String applicationId = this.getString(R.string.admob_app_id);
        bsa mobileAdsSettingManager = bsa.a();

        // Holding the lock on bsa.a and checking mobileAdsSettingManager.b for null lets this
        // setup run once; any later entry finds b set and skips it.
        synchronized (bsa.a) {
            if (mobileAdsSettingManager.b == null) {
                try {
                    Bundle bundle = new Bundle();
                    // measurementEnabled=false is handed to jn.a along with the app id.
                    bundle.putBoolean("measurementEnabled", false);
                    jn.a(this, applicationId, bundle);

                    bpj adoperationManager = bps.b();

                    mobileAdsSettingManager.b = (brc) new bpp(adoperationManager, this).a(this, false);
                    mobileAdsSettingManager.b.a();
                    mobileAdsSettingManager.b.a(new kh());
                    if (applicationId != null) {
                        // The Runnable calls back into mobileAdsSettingManager.a with this
                        // Application, and it is registered only when applicationId is non-null.
                        mobileAdsSettingManager.b.a(applicationId, b_2.a((Runnable) () -> mobileAdsSettingManager.a(this)));
                    }
                } catch (RemoteException e) {
                    // Because b is assigned before the calls that can throw, a RemoteException
                    // after that point leaves b set, so the guard above will not retry.
                    zu.c("MobileAdsSettingManager initialization failed", e);
                }
            }
        }

        // Initializing MoPub Ads SDK
        SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(getString(R.string.mopub_interstitial_id)).build();
        // The MoPub configuration is keyed by the mopub_interstitial_id string, and no completion
        // listener is passed.
        MoPub.initializeSdk(this, sdkConfiguration, null);

        // FontsOverride
       	CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
       			.setFontAttrId(R.attr.fontPath)
                .build());

        // Initializing Facebook SDK
        h.a(getApplicationContext());
        com.facebook.appevents.g.a(this);

		// Remote config, only if Firebase is configured
		if (!com.google.firebase.b_2.c().isEmpty()) {
			final com.google.firebase.d.a_2 remoteConfig = com.google.firebase.d.a_2.a();
			remoteConfig.c();

			// remoteConfig.b() runs only from the e callback attached to the object that
			// remoteConfig.a returns, not directly here.
			remoteConfig.a(new ba(remoteConfig.d))
					.a(new e() {
						@Override
						public void a(Object aVoid) {
							remoteConfig.b();
						}
					});
		}

		registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
		// appContext must already be assigned here, because it is passed into the GamePreferences
		// instance that other classes read through sInstance.
		GamePreferences.sInstance = new GamePreferences(appContext);
	}


	/**
	 * Creates the Tracker on the first call and returns the same one afterward; synchronized so
	 * concurrent first calls build only one. It needs appContext, so it must run after onCreate.
	 */
	synchronized public static Tracker getTracker() {
		if (tracker == null) {
			GoogleAnalytics analytics = GoogleAnalytics.a(appContext);
			GoogleAnalytics.e().a();
			tracker = analytics.d();
		}
		return tracker;
	}
	
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Running here, before onCreate, lets classes from secondary dex files load when onCreate
		// initializes the SDKs.
		android.support.multidex.MultiDex.install(this);
	}
}
