/*
 * Runs two-player play over Google Play services Nearby Connections behind the sign-in helper
 * interface. connect() and disconnect() call into the GoogleApiClient built in the constructor,
 * and its onConnected() reports sign-in success. onConnecting() needs Wi-Fi or Ethernet and
 * location permission before advertise(). onDisconnected() needs the same permission before
 * startDiscovery(), whose found endpoints DiscoveryCallbacks lists for the result listener. When
 * the request in onResult() or in PayloadCallbacks.a succeeds, endpointId is stored for
 * onFailure() to send ints to, and PayloadCallbacks passes incoming bytes to handleBytes().
 */
package com.lanroto.connect4.multiplayer.transport;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.nearby.Nearby;
import com.google.android.gms.nearby.connection.AppIdentifier;
import com.google.android.gms.nearby.connection.AppMetadata;
import com.google.android.gms.nearby.connection.Connections;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.lanroto.connect4.R;
import com.lanroto.connect4.online.games.signin.BaseSignInHelper;
import com.lanroto.connect4.online.games.signin.GameEventListener;
import com.lanroto.connect4.model.Option;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public final class NearbyConnection extends BaseSignInHelper
        implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        BaseSignInHelper.Listener {
    /**
     * hasNetwork() checks these in this order, and onConnecting() goes on only if one of them is
     * connected or connecting.
     */
    private static int[] networkTypes = {ConnectivityManager.TYPE_WIFI,
            ConnectivityManager.TYPE_ETHERNET};
    GoogleApiClient client;
    /**
     * Target of onFailure(). It stays null until the request in onResult or in PayloadCallbacks.a
     * succeeds, and each later success overwrites it.
     */
    private String endpointId;
    private GameEventListener.ResultListener listener;
    /**
     * A single instance is handed to advertising, to incoming requests and to outgoing requests,
     * so the same a(byte[]) and a() handlers serve every path.
     */
    private PayloadCallbacks payloadCallbacks;

    public NearbyConnection(Activity activity, GameEventListener callback,
                            GameEventListener.ResultListener listener) {
        super(activity, callback);
        this.listener = listener;
        client = new GoogleApiClient.Builder(activity)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Nearby.a)
                .build();
        payloadCallbacks = new PayloadCallbacks();
    }

    @Override
    public final void connect() {
        client.b();
    }

    @Override
    public final void disconnect() {
        client.c();
    }

    @Override
    public final void onConnected(Bundle bundle) {
        if (callback != null)
            callback.onSignInSuccess();
    }

    @Override
    public final void onConnectionSuspended(int i) {
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        // No text is passed, so the listener gets a null message rather than anything from
        // connectionResult.
        if (callback != null)
            callback.onMessage(null);
    }

    @Override
    public final void onConnecting() {
        // Without Wi-Fi or Ethernet, only the error is shown; connected stays unchanged and
        // nothing is advertised.
        if (!hasNetwork()) {
            if(callback != null) {
                callback.onMessage(activity.getString(R.string.error_no_wifi));
            }
            return;
        }

        connected = true;

        callback.onLeaderboardState(activity.getString(R.string.waiting_player), true);
        // On Android 6 and later, advertising waits for the coarse-location runtime permission.
        // When Dexter says a rationale should be shown, the request just continues without one.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
            Dexter.withActivity(activity)
                    .withPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    .withListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                            advertise();
                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {
                            callback.onMessage(activity.getString(R.string.error_generic));
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                            token.continuePermissionRequest();

                        }
                    }).check();
        } else
            advertise();
    }

    private void advertise() {
        // Advertise this Nearby app on the local network.
        List<AppIdentifier> appIdentifierList = new ArrayList<AppIdentifier>();
        appIdentifierList.add(new AppIdentifier(activity.getPackageName()));
        AppMetadata appMetadata = new AppMetadata(appIdentifierList);

        Nearby.b.a(client, payloadCallbacks)
                .setResultCallback(new ResultCallback() {
                    @Override
                    public final void onResult(Result advertisingResult) {
                        Connections.StartAdvertisingResult result = (Connections.StartAdvertisingResult) advertisingResult;
                        // A successful start needs no action because the waiting message is
                        // already shown. Only a failure is reported, with the status's h field as
                        // the message.
                        if (result.b().a()) {
                        } else {
                            if (callback != null)
                                callback.onMessage(result.b().h);
                        }
                    }
                });
    }

    @Override
    public final void onDisconnected() {
        connected = false;
        // Applies onConnecting's permission gate, without the network check, before
        // startDiscovery() runs; a denial shows the generic error.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
            Dexter.withActivity(activity)
                    .withPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    .withListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                            startDiscovery();
                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {
                            callback.onMessage(activity.getString(R.string.error_generic));
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                            token.continuePermissionRequest();

                        }
                    }).check();
        } else
            startDiscovery();
    }

    private void startDiscovery() {
        // Discover nearby apps that are advertising with the required service ID.
        String serviceId = activity.getString(R.string.service_id);

        Nearby.b
                .a(client, serviceId, new DiscoveryCallbacks())
                .setResultCallback(new ResultCallback() {
                    @Override
                    public final void onResult(Result status) {
                        Status result = (Status) status;
                        // The searching message appears only once the status reports success; a
                        // failure shows the status's h text instead.
                        if (result.a()) {
                            if (callback != null)
                                callback.onLeaderboardState(activity.getString(R.string.searching_players), true);
                        } else {
                            if (callback != null)
                                callback.onMessage(result.h);
                        }
                    }
                });
    }

    @Override
    public final void onResult(Option option) {
        // option.id is an endpoint ID that DiscoveryCallbacks reported, so the entry picked from
        // the list becomes the request's target. payloadCallbacks goes along as the last argument,
        // the same instance given to advertising.
        Nearby.b
                .a(client, option.id, new Connections.ConnectionResponseCallback() {
                            @Override
                            public final void a(String endpointId, Status
                                    status) {
                                // On success, the endpoint is stored for onFailure(),
                                // Nearby.b.b(client) is called and onSignInFailure() is raised,
                                // the same notification PayloadCallbacks.a sends after its own
                                // call succeeds. A failed status is ignored.
                                if (status.a()) {
                                    NearbyConnection.this.endpointId = endpointId;
                                    String serviceId = activity
                                            .getString(R.string.service_id);
                                    Nearby.b
                                            .b(client);
                                    if (callback != null)
                                        callback.onSignInFailure();
                                }
                            }
                        },
                        payloadCallbacks);
    }

    @Override
    public final void onFailure(int score) {
        // Sends the int as 4 big-endian bytes with no framing (258 becomes 00 00 01 02) to the
        // endpoint stored by the latest successful request.
        byte[] data = ByteBuffer.allocate(4).putInt(score).array();
        Nearby.b
                .a(client, endpointId, data);
    }

    private boolean hasNetwork() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getNetworkInfo returns null for a type the device does not support, and that type is
        // skipped. The first type that is connected or connecting ends the search with true.
        for (int type : networkTypes) {
            NetworkInfo networkInfo = cm.getNetworkInfo(type);
            if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Handles the other side's connection requests, its messages and its disconnect notice,
     * forwarding the last two to handleBytes() and onSignOut().
     */
    final class PayloadCallbacks extends Connections.ConnectionRequestListener implements Connections.MessageListener {
        @Override
        public final void a(final String endpointId, String deviceId,
                            byte[] endpointName) {
            super.a(endpointId, deviceId, endpointName);
            // Passes endpointName back unchanged and itself as the message listener. When that
            // call's status succeeds, Nearby.b.a(client) is called, the endpoint is stored for
            // onFailure() and onSignInFailure() is raised, as in onResult's success path.
            Nearby.b
                    .a(client, endpointId, endpointName, this)
                    .setResultCallback(new ResultCallback() {
                        @Override
                        public final void onResult(Result status) {
                            if (((Status) status).a()) {
                                Nearby.b.a(client);
                                NearbyConnection.this.endpointId = endpointId;
                                if (callback != null)
                                    callback.onSignInFailure();
                            }
                        }
                    });

        }

        @Override
        public final void a(byte[] bytes) {
            // Bytes reach handleBytes() only while a callback is set; otherwise they are dropped.
            if (callback != null)
                handleBytes(bytes);
        }

        @Override
        public final void a() {
            if (callback != null) {
                callback.onSignOut();
            }
        }

    }

    /**
     * Reports endpoints to the result listener as Options keyed by endpoint ID, the ID that
     * onResult() later uses. A found endpoint goes to onRequestSucceeded with the service ID as
     * its label, and the one-argument a goes to onRequestFailed with a null label.
     */
    final class DiscoveryCallbacks extends Connections.EndpointDiscoveryListener {
        @Override
        public final void a(String endpointId) {
            if (callback != null) {
                Option option = new Option(endpointId, null);
                listener.onRequestFailed(option);
            }
        }

        @Override
        public final void a(String endpointId, String deviceId,
                            String serviceId) {
            super.a(endpointId, deviceId, serviceId);
            if (callback != null) {
                Option option = new Option(endpointId, serviceId);
                listener.onRequestSucceeded(option);
            }
        }
    }

}
