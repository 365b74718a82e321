// Stand-in for the printer SDK's BluetoothPort: the one Bluetooth link to the printer, an RFCOMM
// socket on the Serial Port Profile. RequestHandler writes the queued requests to it and the
// BlockingRead* classes read the printer's answers from it.
package com.dravalor.port.android;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class BluetoothPort {

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final BluetoothPort instance = new BluetoothPort();

    private volatile BluetoothSocket socket;
    private boolean macFilter;

    private BluetoothPort() {
    }

    public static BluetoothPort getInstance() {
        return instance;
    }

    public void SetMacFilter(boolean enable) {
        macFilter = enable;
    }

    public void connect(BluetoothDevice device) throws IOException {
        BluetoothSocket s = device.createRfcommSocketToServiceRecord(SPP_UUID);
        try {
            s.connect();
        } catch (IOException e) {
            s.close();
            throw e;
        }
        socket = s;
    }

    public boolean isConnected() {
        BluetoothSocket s = socket;
        return s != null && s.isConnected();
    }

    public void disconnect() throws IOException {
        BluetoothSocket s = socket;
        socket = null;
        if (s != null) {
            s.close();
        }
    }

    public BluetoothSocket getSocket() {
        return socket;
    }

    public void write(byte[] data) throws IOException {
        BluetoothSocket s = socket;
        if (s == null) {
            throw new IOException("not connected");
        }
        OutputStream out = s.getOutputStream();
        out.write(data);
        out.flush();
    }

    /** Waits up to timeoutMs for bytes and reads those there; -1 on timeout or error. */
    public int read(byte[] buffer, int timeoutMs) throws InterruptedException {
        BluetoothSocket s = socket;
        if (s == null) {
            return -1;
        }
        long end = System.currentTimeMillis() + timeoutMs;
        try {
            InputStream in = s.getInputStream();
            while (in.available() == 0) {
                if (System.currentTimeMillis() >= end) {
                    return -1;
                }
                Thread.sleep(10);
            }
            return in.read(buffer, 0, Math.min(buffer.length, in.available()));
        } catch (IOException e) {
            return -1;
        }
    }
}
