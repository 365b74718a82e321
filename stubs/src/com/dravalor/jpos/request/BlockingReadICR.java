// Stand-in for the printer SDK's BlockingReadICR: waits up to the timeout for the printer's answer
// on the connected BluetoothPort and reads it.
package com.dravalor.jpos.request;

import com.dravalor.port.android.BluetoothPort;

public class BlockingReadICR {

    private final int timeout;

    public BlockingReadICR(int timeoutMs) {
        timeout = timeoutMs;
    }

    /** Byte count read, or -1 on timeout or error. */
    public int readData(byte[] data) throws InterruptedException {
        return BluetoothPort.getInstance().read(data, timeout);
    }
}
