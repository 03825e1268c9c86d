/*
 * Blurs a bitmap in two one-dimensional box passes. doBlur reads all pixels into one row-major
 * array, blur runs across the rows, then down the columns of that output, and doBlur writes the
 * result back. Each pass writes to a new array, so no pass reads a value it has already changed.
 */
package demo1.gautam.com.dslr;

import android.graphics.Bitmap;

/**
 * Box blur: a horizontal and then a vertical pass, each averaging the 2 * radius + 1 neighbours
 * of every pixel, channel by channel, with the edge pixels repeated past the border.
 */
public class BlurView {

    /**
     * Blurs into the given bitmap when it may be reused and is mutable, else into a mutable copy,
     * and returns the blurred bitmap, of the same size.
     */
    public static Bitmap doBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        Bitmap bitmap = canReuseInBitmap && sentBitmap.isMutable()
                ? sentBitmap : sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        // The inner call is the horizontal pass. A radius of 0 gives n = 1, which leaves every
        // pixel as it was.
        pix = blur(blur(pix, w, h, radius, true), w, h, radius, false);
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private static int[] blur(int[] src, int w, int h, int radius, boolean horizontal) {
        int[] out = new int[src.length];
        int n = 2 * radius + 1;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, r = 0, g = 0, b = 0;
                for (int k = -radius; k <= radius; k++) {
                    // Clamping the index repeats the edge pixel: with radius 1 at x = 0 the
                    // samples are x = 0, 0 and 1.
                    int p = horizontal ? src[y * w + Math.min(w - 1, Math.max(0, x + k))]
                            : src[Math.min(h - 1, Math.max(0, y + k)) * w + x];
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                }
                // Integer division truncates. For the row black, white, black, black with radius
                // 1, x = 1 gets 255 / 3 = 0x55 in each colour channel, while alpha stays 765 / 3 =
                // 255.
                out[y * w + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | b / n;
            }
        }
        return out;
    }
}
