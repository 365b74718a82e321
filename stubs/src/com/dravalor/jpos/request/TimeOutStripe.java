// Stand-in for the printer SDK's TimeOutStripe: a watchdog that runs beside a card-reader read and is
// interrupted when the read returns. The read itself (BlockingReadICR/BleICR) keeps the timeout, so
// this only sleeps for it and ends quietly when interrupted. Every caller passes null as the first
// argument.
package com.dravalor.jpos.request;

public class TimeOutStripe implements Runnable {

    private final int timeout;

    public TimeOutStripe(Object owner, int timeoutMs) {
        timeout = timeoutMs;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(timeout);
        } catch (InterruptedException e) {
            // the read came back in time
        }
    }
}
