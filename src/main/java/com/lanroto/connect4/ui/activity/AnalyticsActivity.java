package com.lanroto.connect4.ui.activity;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.afollestad.materialdialogs.f;
import com.lanroto.connect4.application.Connect4Application;

/**
 * Base activity that reports its start and stop to Google Analytics.
 */
public class AnalyticsActivity extends AppCompatActivity {

	/** Dialog currently shown */
	public f dialog;

	/** {@inheritDoc} */
	@Override
	public void onStart() {
		super.onStart();
		Connect4Application.getTracker();
		com.google.android.gms.analytics.c analytics = com.google.android.gms.analytics.c.a((Context) this);
		// The same check on b guards both the start call and the stop call.
		if (!analytics.b) {
			analytics.a(this);
		}
	}

	/** {@inheritDoc} */
	@Override
	public void onStop() {
		super.onStop();
		com.google.android.gms.analytics.c analytics = com.google.android.gms.analytics.c.a((Context) this);
		if (!analytics.b) {
			analytics.c();
		}
	}

	/** Dismiss the dialog */
	public final void dismissDialog() {
		if (dialog != null) {
			dialog.dismiss();
			// Clearing the field makes later calls do nothing until a new dialog is set.
			dialog = null;
		}
	}


}
