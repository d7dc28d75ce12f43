/*
 * Replacement for BluetoothSPP (serial over Bluetooth), doing the work on android.bluetooth:
 * b() sets up the service g, c() listens, a(address) connects. Received frames reach the data
 * listener b, and connection, disconnection and failure the connection listener c, on the main
 * thread.
 */
package app.akexorcist.bluetotohspp.library;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

public final class a_2 {

    /** OnDataReceivedListener */
    public interface b_2 {
        void a(byte[] data);
    }

    /** BluetoothConnectionListener: a() connected, b() disconnected, c() failed. */
    public interface d {
        void a();

        void b();

        void c();
    }

    public b_2 b;
    public d c;
    public final BluetoothAdapter f;
    /** The service, once set up. */
    public app.akexorcist.bluetotohspp.library.b_2 g;

    public a_2(Context context) {
        f = BluetoothAdapter.getDefaultAdapter();
    }

    /** isBluetoothAvailable */
    public boolean a() {
        return f != null;
    }

    /** setupService */
    public void b() {
        if (g == null) {
            g = new app.akexorcist.bluetotohspp.library.b_2(this);
        }
    }

    /** startService: listen for a device */
    public void c() {
        g.c();
    }

    /** connect */
    public void a(String address) {
        g.a(f.getRemoteDevice(address));
    }

    /** stopService */
    public void d() {
        if (g != null) {
            g.d();
        }
    }
}
