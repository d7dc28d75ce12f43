/*
 * Replacement for BluetoothSPP's device discovery: a() starts discovery and reports each device
 * found (ACTION_FOUND) to the listener; b() stops.
 */
package app.akexorcist.bluetotohspp.library;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * The receiver is registered only on the first a() after construction or b(), so repeated starts
 * don't register it twice; b() unregisters it before cancelling discovery.
 */
public final class d {

    /** OnDeviceFoundListener */
    public interface a_2 {
        void a(BluetoothDevice device);
    }

    private final Context context;
    private final a_2 listener;
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    private boolean registered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (device != null) {
                listener.a(device);
            }
        }
    };

    public d(Context context, a_2 listener) {
        this.context = context;
        this.listener = listener;
    }

    /** start discovery */
    public void a() {
        if (!registered) {
            context.registerReceiver(receiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
            registered = true;
        }
        adapter.startDiscovery();
    }

    /** stop discovery */
    public void b() {
        if (registered) {
            context.unregisterReceiver(receiver);
            registered = false;
        }
        if (adapter != null) {
            adapter.cancelDiscovery();
        }
    }
}
