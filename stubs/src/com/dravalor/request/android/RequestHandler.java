// Stand-in for the printer SDK's RequestHandler: the writer thread of the Bluetooth path. It takes the
// requests of RequestQueue.getInstance() in order and writes them to BluetoothPort's socket until it
// is interrupted or the port disconnects. Only one runs at a time; a second one ends at once.
package com.dravalor.request.android;

import com.dravalor.jpos.request.RequestQueue;
import com.dravalor.port.android.BluetoothPort;

import java.io.IOException;

public class RequestHandler implements Runnable {

    private static final Object lock = new Object();
    private static Thread consumer;

    @Override
    public void run() {
        synchronized (lock) {
            if (consumer != null && consumer.isAlive()) {
                return;
            }
            consumer = Thread.currentThread();
        }
        BluetoothPort port = BluetoothPort.getInstance();
        RequestQueue queue = RequestQueue.getInstance();
        try {
            while (true) {
                synchronized (lock) {
                    if (!port.isConnected()) {
                        consumer = null;
                        return;
                    }
                }
                byte[] request = queue.poll(100);
                if (request != null) {
                    port.write(request);
                }
            }
        } catch (InterruptedException | IOException e) {
            synchronized (lock) {
                consumer = null;
            }
        }
    }
}
