// Stand-in for the printer SDK's RequestQueue: a thread-safe FIFO of the byte requests bound for the
// printer. getInstance() is the Bluetooth path's queue, which RequestHandler drains; each
// DeviceConnection has its own.
package com.dravalor.jpos.request;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class RequestQueue {

    private static final RequestQueue instance = new RequestQueue();

    private final LinkedBlockingQueue<byte[]> queue = new LinkedBlockingQueue<>();

    public static RequestQueue getInstance() {
        return instance;
    }

    public void addRequest(byte[] request) {
        queue.add(request);
    }

    /** The flag's meaning is not visible from the SDK's callers; the request is queued as usual. */
    public void addRequest(byte[] request, boolean flag) {
        addRequest(request);
    }

    /** Next request, or null when none came within timeoutMs. */
    public byte[] poll(long timeoutMs) throws InterruptedException {
        return queue.poll(timeoutMs, TimeUnit.MILLISECONDS);
    }

    public void clear() {
        queue.clear();
    }
}
