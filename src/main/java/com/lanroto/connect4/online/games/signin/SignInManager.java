package com.lanroto.connect4.online.games.signin;

import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.d;
import com.lanroto.connect4.R;
import com.lanroto.connect4.common.DialogDismissRunnable;
import com.lanroto.connect4.common.GamePreferences;
import com.lanroto.connect4.common.ProgressDialogHelper;
import com.lanroto.connect4.ui.activity.AbsHomeActivity;

/**
 * Holds the {@link GoogleApiClient} used for sign-in, invitations and achievements,
 * and reports sign-in events to the home screen.
 */
public final class SignInManager implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
		d {

	// Main callback for connected/unconnected events
	public AbsHomeActivity activity;
	public SignInCallback callback;
	public GoogleApiClient apiClient;

	/**
	 * Never assigned in this class. The static methods dereference it and throw
	 * NullPointerException until it is set.
	 */
	public static SignInManager instance;

	/**
	 * Kept so a() can dismiss it; a new invitation overwrites the reference without dismissing an
	 * earlier dialog.
	 */
	private com.afollestad.materialdialogs.f dialog;

    public SignInManager(AbsHomeActivity activity) {
		this.activity = activity;

		apiClient = new GoogleApiClient.Builder(activity)
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this)
				.addApi(com.google.android.gms.plus.c.b)
				.addApi(com.google.android.gms.plus.c.c)
				.addApi(com.google.android.gms.games.a_2.d)
				.addApi(com.google.android.gms.games.a_2.b).build();

		// Requires GamePreferences.sInstance, which Connect4Application.onCreate sets. With
		// auto-connect off, apiClient.b() only runs later through connect().
		boolean isAutoConnectEnabled = GamePreferences.sInstance.mPreferences
				.a("AUTO_CONNECT_ENABLED", Boolean.class, Boolean.FALSE).booleanValue();
        if (!isAutoConnectEnabled) return;

        apiClient.b();
    }

	// Called once the API client is connected
	@Override
	public void onConnected(Bundle connectionHint) {
		// Set on every successful connection, so the next construction calls apiClient.b();
		// signOut clears it.
		GamePreferences.sInstance.setAutoConnectEnabled(true);

		// Listen for incoming invitations
		com.google.android.gms.games.a_2.j.a(apiClient, this);

		// refresh the main menu item
		activity.refreshMenu();

		// The connection hint may carry an invitation; one is started instead of calling
		// callback.onSignedIn.
		Invitation inv = connectionHint == null ? null : connectionHint.getParcelable("invitation");
		if (inv != null) {
			// accept invitation
			activity.startInvitation(inv);
		} else if (callback != null) {
			callback.onSignedIn();
		}
	}

	@Override
	public void onConnectionSuspended(int i) {
		apiClient.d();
	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		// Start the resolution if there is one, else report the failure
		if (connectionResult.a()) {
			try {
                // The activity gets the outcome with request code 10003, so its result handling
                // must use this value. A SendIntentException falls back to apiClient.b().
                activity.startIntentSenderForResult(connectionResult.c.getIntentSender(), 10003, null, 0, 0, 0);
            }
            catch (IntentSender.SendIntentException e) {
				// Try connecting again
				apiClient.b();
			}
		} else {
			// Failures without a resolution are reported only if a callback is set; otherwise they
			// are dropped.
			if (callback != null) {
				callback.onSignInFailed();
			}
		}
	}

	/**
	 * The Player has been invited to join a multiplayer match. Ask whether to accept it.
	 */
	@Override
	public void a(final Invitation invitation) {
		String inviterName = invitation.d()
				.f();
		String message = activity.getString(R.string.invitation_request_popup_message, inviterName);

		// build the invitation received popup message
		dialog = new com.afollestad.materialdialogs.f.a_2(activity)
				.b()
				.a(R.string.app_name)
				.a(message)
				.d(R.string.accept)
				.e(R.string.refuse)
				.d()
				.a(new com.afollestad.materialdialogs.f.j() {
					@Override
					public void a() {
						// Accepting hands the same invitation to activity.startInvitation, as the
						// connection-hint path does.
						activity.startInvitation(invitation);
					}
				})
				.b(new com.afollestad.materialdialogs.f.j() {
					@Override
					public void a() {
						// decline invitation
						com.google.android.gms.games.a_2.l.a(apiClient, invitation.c());
					}
				})
				.e();
	}

	/**
	 * Dismisses the invitation dialog if it is showing.
	 */
	@Override
	public void a() {
		if(dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}

	public static void signOut() {
		// Does nothing, and keeps callback, when apiClient.e() is false. Throws if instance is
		// null.
		if (instance.apiClient.e()) {
			com.google.android.gms.plus.c.f.a(instance.apiClient);
			GamePreferences.sInstance.setAutoConnectEnabled(false);
			instance.apiClient.c();

			// refresh the main menu item
			instance.activity.refreshMenu();

			// Show User the Progress Dialog
			AbsHomeActivity activity = instance.activity;
			com.afollestad.materialdialogs.f dialog =
					ProgressDialogHelper.createProgressDialog(activity,
							activity.getString(R.string.logout_occuring), null);

			// Dismiss Dialog
			Handler mHandler = new Handler();
			// new Handler() binds to the calling thread's Looper, so signOut must run on a Looper
			// thread. The dialog closes after 1000 ms.
			mHandler.postDelayed(new DialogDismissRunnable(dialog), 1000);

			// Later sign-in results are not reported until a new callback is assigned.
			instance.callback = null;
		}
	}

	public static boolean isSignedIn() {
		return instance.apiClient.e();
	}

	public static void connect() {
		instance.apiClient.b();
	}

	/**
	 * Skipped while signed out; nothing is queued for later.
	 */
	public static void unlockAchievement(final String achievementId) {
		if (isSignedIn()) {
			GoogleApiClient apiClient = instance.apiClient;
			com.google.android.gms.games.a_2.g.a(apiClient, achievementId);
		}
	}

	public static void incrementAchievement(final String achievementId) {
		if (isSignedIn()) {
			GoogleApiClient apiClient = instance.apiClient;
			com.google.android.gms.games.a_2.g.b(apiClient, achievementId);
		}
	}

	public interface SignInCallback {

		void onSignedIn();

		void onSignInFailed();
	}
}
