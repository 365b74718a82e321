// Stand-in for the printer SDK's ESCPOS: builds ESC/POS commands; only the real-time status request
// DLE EOT n (0x10 0x04 n in the public ESC/POS command set) is used.
package com.dravalor.jpos.command;

public class ESCPOS {

    public byte[] DLE_EOT(int n) {
        return new byte[]{0x10, 0x04, (byte) n};
    }
}
