// Stand-in for the printer SDK's SpeedJNI, its native image compressor (no native library here):
// CheckLength keeps the data uncompressed (an identity copy) and returns its length, CopyLength hands
// the kept bytes over, ClearLength drops them.
package com.dravalor.jpos.printer;

import java.util.Arrays;

public class SpeedJNI {

    private byte[] kept;

    public int CheckLength(byte[] src, int len) {
        kept = Arrays.copyOf(src, len);
        return len;
    }

    public void CopyLength(byte[] dst, int n) {
        System.arraycopy(kept, 0, dst, 0, n);
    }

    public void ClearLength() {
        kept = null;
    }
}
