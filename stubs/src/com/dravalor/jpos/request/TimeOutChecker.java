// Stand-in for the printer SDK's TimeOutChecker: a watchdog that runs beside a status read and is
// interrupted when the read returns. The read itself (BlockingReadStatus) keeps the timeout, so this
// only sleeps for it and ends quietly when interrupted.
package com.dravalor.jpos.request;

public class TimeOutChecker implements Runnable {

    private final int timeout;

    public TimeOutChecker(byte[] command, int timeoutMs) {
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
