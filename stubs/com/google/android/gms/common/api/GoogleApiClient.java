/*
 * Stand-in for Play services' GoogleApiClient, and for the Play Games account behind it: each
 * client is one signed-in player on one device, in this process. Connecting reports connected
 * through the callbacks on the main thread; disconnecting also ends its Nearby connections.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(android.os.Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    private static int clients;

    /** The signed-in player of this client. */
    public final String playerId;
    private final List<ConnectionCallbacks> callbacks = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean connected, connecting;

    GoogleApiClient() {
        playerId = "player" + (++clients);
    }

    /** connect */
    public void b() {
        if (connected || connecting) {
            return;
        }
        connecting = true;
        handler.post(() -> {
            if (!connecting) {
                return;
            }
            connecting = false;
            connected = true;
            for (ConnectionCallbacks callback : new ArrayList<>(callbacks)) {
                callback.onConnected(null);
            }
        });
    }

    /** disconnect */
    public void c() {
        connecting = false;
        if (connected) {
            connected = false;
            com.google.android.gms.nearby.Nearby.b.disconnectAll(this);
        }
    }

    /** reconnect */
    public void d() {
        c();
        b();
    }

    /** isConnected */
    public boolean e() {
        return connected;
    }

    /** isConnecting */
    public boolean f() {
        return connecting;
    }

    public static final class Builder {
        private final GoogleApiClient client = new GoogleApiClient();

        public Builder(Context context) {
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            client.callbacks.add(callbacks);
            return this;
        }

        /** Connections never fail here, so the listener is not called. */
        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            return this;
        }

        /** addApi and addScope: every API is served in process. */
        public Builder addApi(Object api) {
            return this;
        }

        public GoogleApiClient build() {
            return client;
        }
    }
}
