// Stand-in for the printer SDK's ImageLoader: loads a picture as grey levels, img[x][y] from 0 (black)
// to 255 (white); dots darker than getThresHoldValue() print.
package com.dravalor.jpos.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImageLoader {

    private static final int THRESHOLD = 128;

    /** Grey levels of the picture file, or null when it cannot be decoded. */
    public int[][] imageLoad(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        return bitmap == null ? null : getByteArray(bitmap);
    }

    public int[][] getByteArray(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[][] img = new int[w][h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = pixels[y * w + x];
                img[x][y] = (((p >> 16) & 0xFF) * 299 + ((p >> 8) & 0xFF) * 587 + (p & 0xFF) * 114) / 1000;
            }
        }
        return img;
    }

    public int getThresHoldValue() {
        return THRESHOLD;
    }
}
