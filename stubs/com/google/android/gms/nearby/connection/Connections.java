/*
 * Stand-in for Nearby Connections, in process: each GoogleApiClient is one device, and its
 * endpoint id is its player id. Advertising registers an endpoint; discovery reports the
 * registered endpoints (and those that stop advertising, as lost); a connection request reaches
 * the advertiser's request listener; accepting it connects both sides; messages go to the other
 * side's MessageListener, and a disconnect tells the other side. Listeners are called on the main
 * thread.
 */
package com.google.android.gms.nearby.connection;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike the real service, no radio or nearby device is involved: clients find each other only
 * when they run in one process and share this single instance, held by Nearby.b.
 */
public final class Connections {

    public static final class StartAdvertisingResult implements Result {
        private final Status status;

        StartAdvertisingResult(Status status) {
            this.status = status;
        }

        /** getStatus */
        public Status b() {
            return status;
        }
    }

    public abstract static class ConnectionRequestListener {
        /** onConnectionRequest */
        public void a(String remoteEndpointId, String remoteDeviceId, byte[] payload) {
        }
    }

    public abstract static class EndpointDiscoveryListener {
        /** onEndpointFound */
        public void a(String endpointId, String deviceId, String serviceId) {
        }

        /** onEndpointLost */
        public abstract void a(String endpointId);
    }

    public abstract static class ConnectionResponseCallback {
        /** onConnectionResponse */
        public abstract void a(String remoteEndpointId, Status status);
    }

    public interface MessageListener {
        /** onMessageReceived */
        void a(byte[] payload);

        /** onDisconnected */
        void a();
    }

    private static final class Discovery {
        final String serviceId;
        final EndpointDiscoveryListener listener;

        Discovery(String serviceId, EndpointDiscoveryListener listener) {
            this.serviceId = serviceId;
            this.listener = listener;
        }
    }

    private static final Status OK = new Status(0, null);

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, ConnectionRequestListener> advertisers = new HashMap<>();
    private final Map<String, Discovery> discoveries = new HashMap<>();
    /** Requests waiting for an answer: the requester's callback and listener, by requester. */
    private final Map<String, Object[]> requests = new HashMap<>();
    /** Connected endpoints: by endpoint, the other side and its message listener. */
    private final Map<String, String> peers = new HashMap<>();
    private final Map<String, MessageListener> listeners = new HashMap<>();

    /** startAdvertising */
    public synchronized PendingResult a(GoogleApiClient client, ConnectionRequestListener listener) {
        // Endpoint and device ids are both the client's player id, whereas the real service
        // assigns its own endpoint and device ids.
        final String endpoint = client.playerId;
        advertisers.put(endpoint, listener);
        for (Map.Entry<String, Discovery> discovery : discoveries.entrySet()) {
            if (!discovery.getKey().equals(endpoint)) {
                final Discovery found = discovery.getValue();
                handler.post(() -> found.listener.a(endpoint, endpoint, found.serviceId));
            }
        }
        return new PendingResult(new StartAdvertisingResult(OK));
    }

    /** stopAdvertising */
    public synchronized void a(GoogleApiClient client) {
        final String endpoint = client.playerId;
        if (advertisers.remove(endpoint) != null) {
            for (Map.Entry<String, Discovery> discovery : discoveries.entrySet()) {
                if (!discovery.getKey().equals(endpoint)) {
                    final Discovery lost = discovery.getValue();
                    handler.post(() -> lost.listener.a(endpoint));
                }
            }
        }
    }

    /** startDiscovery */
    public synchronized PendingResult a(GoogleApiClient client, final String serviceId,
                                        final EndpointDiscoveryListener listener) {
        final String discoverer = client.playerId;
        discoveries.put(discoverer, new Discovery(serviceId, listener));
        return new PendingResult(OK, () -> {
            synchronized (this) {
                for (String endpoint : advertisers.keySet()) {
                    if (!endpoint.equals(discoverer)) {
                        listener.a(endpoint, endpoint, serviceId);
                    }
                }
            }
        });
    }

    /** stopDiscovery */
    public synchronized void b(GoogleApiClient client) {
        discoveries.remove(client.playerId);
    }

    /** sendConnectionRequest */
    public synchronized void a(GoogleApiClient client, final String remoteEndpointId,
                               ConnectionResponseCallback callback, MessageListener listener) {
        final String requester = client.playerId;
        final ConnectionRequestListener advertiser = advertisers.get(remoteEndpointId);
        if (advertiser == null) {
            handler.post(() -> callback.a(remoteEndpointId, new Status(8002, "endpoint unknown")));
            return;
        }
        requests.put(requester, new Object[]{callback, listener, remoteEndpointId});
        // The advertiser gets the requester's own id bytes as the request payload, a fixed value;
        // in the real API, the requester supplies these bytes.
        handler.post(() -> advertiser.a(requester, requester, requester.getBytes()));
    }

    /** acceptConnectionRequest */
    public synchronized PendingResult a(GoogleApiClient client, String remoteEndpointId, byte[] payload,
                                        MessageListener listener) {
        // The payload given on accept is ignored and never reaches the requester, whose response
        // callback here takes only an endpoint id and a status.
        final String accepter = client.playerId;
        Object[] request = requests.remove(remoteEndpointId);
        if (request == null || !accepter.equals(request[2])) {
            return new PendingResult(new Status(8011, "no such request"));
        }
        peers.put(accepter, remoteEndpointId);
        peers.put(remoteEndpointId, accepter);
        listeners.put(accepter, listener);
        listeners.put(remoteEndpointId, (MessageListener) request[1]);
        final ConnectionResponseCallback callback = (ConnectionResponseCallback) request[0];
        handler.post(() -> callback.a(accepter, OK));
        return new PendingResult(OK);
    }

    /** sendReliableMessage */
    public synchronized void a(GoogleApiClient client, String remoteEndpointId, final byte[] payload) {
        final MessageListener listener = remoteEndpointId.equals(peers.get(client.playerId))
                ? listeners.get(remoteEndpointId) : null;
        if (listener != null) {
            handler.post(() -> listener.a(payload));
        }
    }

    /** Ends every connection and registration of a client that disconnects. */
    public synchronized void disconnectAll(GoogleApiClient client) {
        String endpoint = client.playerId;
        a(client);
        b(client);
        requests.remove(endpoint);
        listeners.remove(endpoint);
        String peer = peers.remove(endpoint);
        if (peer != null) {
            peers.remove(peer);
            final MessageListener other = listeners.remove(peer);
            if (other != null) {
                handler.post(other::a);
            }
        }
    }
}
