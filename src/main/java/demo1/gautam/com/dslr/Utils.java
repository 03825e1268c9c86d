/*
 * Static fields shared by the screens. They last as long as the process, so each screen must set
 * them before the next one reads them.
 */
package demo1.gautam.com.dslr;

import android.graphics.Bitmap;

/**
 * What one screen leaves for the next: the picked picture (tempbitmap), the crop result with its
 * size (bits, h, w) and the finished image as PNG bytes (bytearray).
 */
public class Utils {
    public static byte[] bytearray;
    public static Bitmap tempbitmap;
    public static Bitmap bits;
    public static int h, w;
    public static int height;
}
