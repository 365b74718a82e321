// Stand-in for the printer SDK's MobileImageConverter: packs ImageLoader's grey levels into printer
// raster bits, rows top to bottom, the leftmost dot in the most significant bit, each row padded to
// whole bytes. ZPL graphic fields print 1 bits; EPL2's GW raster prints 0 bits.
package com.dravalor.jpos.image;

public class MobileImageConverter {

    private int byteWidth;
    private int height;

    public int getByteWidth(int widthDots) {
        return (widthDots + 7) / 8;
    }

    /** 1 = dark dot (ZPL). */
    public byte[] convertBitImage(int[][] img, int threshold) {
        int w = img.length;
        height = img[0].length;
        byteWidth = getByteWidth(w);
        byte[] bits = new byte[byteWidth * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < w; x++) {
                if (img[x][y] < threshold) {
                    bits[y * byteWidth + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return bits;
    }

    /** 0 = dark dot (EPL2 GW); the padding bits stay white. */
    public byte[] convertBitImageEPL(int[][] img, int threshold) {
        byte[] bits = convertBitImage(img, threshold);
        for (int i = 0; i < bits.length; i++) {
            bits[i] = (byte) ~bits[i];
        }
        return bits;
    }

    public int getxL() {
        return byteWidth % 256;
    }

    public int getxH() {
        return byteWidth / 256;
    }

    public int getyL() {
        return height % 256;
    }

    public int getyH() {
        return height / 256;
    }
}
