/*
 * Runs two-player play over a Bluetooth serial-port service behind the sign-in helper interface.
 * connect() checks the adapter, asks for discoverability when Bluetooth is off, and reports
 * sign-in success after spp.b(). onConnecting() shows a waiting message, while onDisconnected()
 * calls discovery.a() once location permission allows. Devices reported to a(BluetoothDevice)
 * reach the result listener as Options, and onResult() passes the chosen address to spp.a. Ints
 * leave through onFailure() as framed bytes, incoming bytes go to handleBytes(), and the stopped
 * flag links disconnect() to b().
 */
package com.lanroto.connect4.multiplayer.transport;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Build;

import app.akexorcist.bluetotohspp.library.a_2;
import app.akexorcist.bluetotohspp.library.d;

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

public final class BluetoothConnection extends BaseSignInHelper implements
        a_2.b_2, a_2.d, d.a_2,
        BaseSignInHelper.Listener
{
    private a_2 spp;
    d discovery;
    private GameEventListener.ResultListener listener;
    /**
     * Set by disconnect() and cleared by connect(); b() reports a sign-out only while it is false,
     * so a disconnect started here stays quiet.
     */
    private boolean stopped;

    public BluetoothConnection(Activity activity, GameEventListener callback,
                               GameEventListener.ResultListener listener) {
        super(activity, callback);
        this.listener = listener;
        spp = new a_2(activity);
        // This object serves as both of the service's listeners.
        spp.c = this;
        spp.b = this;
        discovery = new d(activity, this);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // 385 is the request code of connect()'s discoverability request. Android returns the
        // granted duration as the result code, so 300, the duration asked for, means the user
        // accepted; a cancel shows the allow-Bluetooth error.
        if(requestCode == 385){
            if(resultCode == 300){
                spp.b();
                callback.onSignInSuccess();
            } else {
                callback.onMessage(activity.getString(R.string.error_allow_bluetooth));
            }
        }
    }

    @Override
    public final void connect() {
        stopped = false;

        if(!spp.a()) {
            callback.onMessage(activity.getString(R.string.error_bluetooth_not_available));
            disconnect();
            return;
        }

        if(!spp.f.isEnabled()){
            // Android turns Bluetooth on as part of granting discoverability, so this one request
            // covers both needs; start-up then continues in onActivityResult.
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
            intent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 300);
            activity.startActivityForResult(intent, 385);
        }
        else {
            spp.b();
            callback.onSignInSuccess();
        }
    }

    @Override
    public final void disconnect() {
        stopped = true;
        discovery.b();
        spp.d();
    }

    @Override
    public final void onConnecting() {
        connected = true;

        Intent discoverableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
        // Code 2189 is not handled in onActivityResult, and the request returns at once, so the
        // waiting message shows without waiting for the user's answer.
        activity.startActivityForResult(discoverableIntent, 2189);
            spp.c();

            callback.onLeaderboardState(activity.getString(R.string.waiting_player), true);
        }

    @Override
    public final void onDisconnected() {
        connected = false;

        spp.c();
        // On Android 6 and later, discovery.a() runs only after Dexter reports the coarse-location
        // permission granted; a rationale prompt just continues the request.
        if((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
            Dexter.withActivity(activity)
                    .withPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    .withListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                            discovery.a();
                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {
                            callback.onMessage(activity.getString(R.string.error_allow_bluetooth));
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                            token.continuePermissionRequest();

                        }
                    }).check();
        }else
            discovery.a();
    }

    @Override
    public final void onResult(Option option) {
        // option.id is the address set in a(BluetoothDevice), so the device picked from the
        // listener's list goes back to the service.
        spp.a(option.id);
    }

    @Override
    public final void onFailure(int score) {
        // putInt is big-endian, so 5 becomes 00 00 00 05 and the frame 00 00 00 05 0A 0D.
        byte[] data = ByteBuffer.allocate(4).putInt(score).array();
        // Sent only while connected (state 3), framed with a trailing LF CR.
        if (spp.g.a() == 3) {
            byte[] frame = new byte[data.length + 2];
            for (int i = 0; i < data.length; i++) {
                frame[i] = data[i];
            }
            frame[frame.length - 2] = 10;
            frame[frame.length - 1] = 13;
            app.akexorcist.bluetotohspp.library.b_2 service = spp.g;
            app.akexorcist.bluetotohspp.library.b_2.c thread;
            // The state and the thread reference are read together under the service's monitor.
            // The write runs after the lock is released, so the lock is not held during I/O.
            synchronized (service) {
                if (service.b != 3) {
                    return;
                }
                thread = service.a;
            }
            try {
                thread.a.write(frame);
                // After the write, the same frame is posted as message 3 through the Handler that
                // f(service) returns.
                app.akexorcist.bluetotohspp.library.b_2.f(service).obtainMessage(3, -1, -1, frame).sendToTarget();
            } catch (Exception e) {
                // A failed write is dropped silently.
            }
        }
    }

    @Override
    public final void a(byte[] data) {
        handleBytes(data);
    }

    @Override
    public final void a(BluetoothDevice device) {
        Option option = new Option(device.getAddress(), device.getName());
        listener.onRequestSucceeded(option);
    }

    @Override
    public final void a() {
        callback.onSignInFailure();
    }

    @Override
    public final void b() {
        if(!stopped) {
            callback.onSignOut();
        }
    }

    @Override
    public final void c() {
        callback.onMessage(null);
    }
}
