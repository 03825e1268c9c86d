// Small replacement for the Android port of the JH Labs filters (not served here): it hands the
// pixels on to the JH Labs filters themselves (com.jhlabs:filters).
package com.jabistudio.androidjhlabs.filter.util;

import android.graphics.Bitmap;

import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;

public class AndroidUtils {

    /**
     * @return the bitmap's ARGB pixels, row after row.
     */
    public static int[] bitmapToIntArray(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return pixels;
    }

    /**
     * Runs a JH Labs filter over ARGB pixels, row after row, and returns the filtered pixels.
     */
    public static int[] filter(BufferedImageOp op, int[] pixels, int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(0, 0, width, height, pixels, 0, width);
        return op.filter(image, null).getRGB(0, 0, width, height, null, 0, width);
    }
}
