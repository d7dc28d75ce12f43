/*
 * Replacement for BluetoothSPP's service: an RFCOMM server socket with its accept thread, a client
 * socket for connecting, and the connected thread c that writes and reads. b is the state (3 while
 * connected); the read thread splits incoming bytes into frames on their trailing LF CR.
 */
package app.akexorcist.bluetotohspp.library;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * c() and a(device) close earlier sockets first; the accepted or connected socket goes to
 * connected(), which closes the server socket and starts thread c. Each state change posts (new,
 * previous) to the main thread, where dispatch reads new 3 as connected, previous 3 as
 * disconnected and previous 2 as failed. d() posts nothing, and since closeSockets clears a first,
 * the ending read thread posts nothing either.
 */
public final class b_2 {

    static final UUID SERIAL = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    static final int STATE_NONE = 0, STATE_LISTEN = 1, STATE_CONNECTING = 2, STATE_CONNECTED = 3;
    private static final int MESSAGE_STATE = 1, MESSAGE_READ = 2;

    private final a_2 spp;
    private final Handler handler;
    /** The state. */
    public int b = STATE_NONE;
    /** The connected thread, while connected. */
    public c a;
    private BluetoothServerSocket serverSocket;
    private BluetoothSocket clientSocket;

    b_2(a_2 spp) {
        this.spp = spp;
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                dispatch(message);
            }
        };
    }

    /** The service's handler. */
    public static Handler f(b_2 service) {
        return service.handler;
    }

    /** getState */
    public synchronized int a() {
        return b;
    }

    private void dispatch(Message message) {
        if (message.what == MESSAGE_READ) {
            if (spp.b != null) {
                spp.b.a((byte[]) message.obj);
            }
        } else if (message.what == MESSAGE_STATE && spp.c != null) {
            if (message.arg1 == STATE_CONNECTED) {
                spp.c.a();
            } else if (message.arg2 == STATE_CONNECTED) {
                spp.c.b();
            } else if (message.arg2 == STATE_CONNECTING) {
                spp.c.c();
            }
        }
    }

    private synchronized void setState(int state) {
        int previous = b;
        b = state;
        handler.obtainMessage(MESSAGE_STATE, state, previous).sendToTarget();
    }

    /** start: listen for a device on the serial service */
    synchronized void c() {
        closeSockets();
        try {
            serverSocket = spp.f.listenUsingRfcommWithServiceRecord("Connect4", SERIAL);
        } catch (IOException e) {
            return;
        }
        final BluetoothServerSocket listening = serverSocket;
        setState(STATE_LISTEN);
        new Thread(() -> {
            try {
                connected(listening.accept());
            } catch (IOException e) {
                // closed while listening
            }
        }, "bt-accept").start();
    }

    /** connect to a device */
    synchronized void a(final BluetoothDevice device) {
        closeSockets();
        setState(STATE_CONNECTING);
        new Thread(() -> {
            try {
                spp.f.cancelDiscovery();
                BluetoothSocket socket = device.createRfcommSocketToServiceRecord(SERIAL);
                synchronized (b_2.this) {
                    clientSocket = socket;
                }
                socket.connect();
                connected(socket);
            } catch (IOException e) {
                setState(STATE_NONE);
            }
        }, "bt-connect").start();
    }

    private synchronized void connected(BluetoothSocket socket) throws IOException {
        if (serverSocket != null) {
            serverSocket.close();
            serverSocket = null;
        }
        a = new c(socket);
        setState(STATE_CONNECTED);
        a.start();
    }

    /** stop */
    synchronized void d() {
        closeSockets();
        b = STATE_NONE;
    }

    private void closeSockets() {
        try {
            if (serverSocket != null) {
                serverSocket.close();
            }
            if (clientSocket != null) {
                clientSocket.close();
            }
            if (a != null) {
                a.socket.close();
            }
        } catch (IOException e) {
            // already closed
        }
        serverSocket = null;
        clientSocket = null;
        a = null;
    }

    /** The connected thread: a is the socket's OutputStream; it reads frames until the socket ends. */
    public final class c extends Thread {
        final BluetoothSocket socket;
        public final OutputStream a;
        private final InputStream in;

        c(BluetoothSocket socket) throws IOException {
            super("bt-connected");
            this.socket = socket;
            a = socket.getOutputStream();
            in = socket.getInputStream();
        }

        @Override
        public void run() {
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            int previous = -1;
            try {
                for (int read = in.read(); read != -1; read = in.read()) {
                    // With the bytes A, B, LF, CR, the frame holds A, B, LF when the CR arrives;
                    // copyOf drops the LF, so the listener gets A, B.
                    if (previous == 10 && read == 13) {
                        byte[] bytes = frame.toByteArray();
                        handler.obtainMessage(MESSAGE_READ, java.util.Arrays.copyOf(bytes, bytes.length - 1)).sendToTarget();
                        frame.reset();
                        previous = -1;
                    } else {
                        frame.write(read);
                        previous = read;
                    }
                }
            } catch (IOException e) {
                // the socket was closed
            }
            synchronized (b_2.this) {
                if (b_2.this.a == this) {
                    b_2.this.a = null;
                    setState(STATE_NONE);
                }
            }
        }
    }
}
