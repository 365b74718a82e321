// Stand-in for the printer SDK's DeviceConnection: the base of its Wi-Fi and USB connections. Each
// connection has its own request queue; subclasses read the printer's answers.
package com.dravalor.port.android;

import com.dravalor.jpos.request.RequestQueue;

import java.io.IOException;

public abstract class DeviceConnection {

    private final RequestQueue queue = new RequestQueue();
    protected int devTimeout;

    public RequestQueue getQueue() {
        return queue;
    }

    /** Blocking read of the printer's answer; returns the byte count, or -1. */
    public abstract int readData(byte[] buffer) throws IOException, InterruptedException;

    /** Polling read; returns 0 or less when no data is there. */
    public abstract int read(byte[] buffer) throws IOException, InterruptedException;

    public void setDevTimeout(int ms) {
        devTimeout = ms;
    }
}
