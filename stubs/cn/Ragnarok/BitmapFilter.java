// Small replacement for the Android BitmapFilter library (not served here): each style hands the
// pixels on to the nearest JH Labs filter (com.jhlabs:filters), through the AndroidUtils
// replacement beside it in stubs/.
package cn.Ragnarok;

import android.graphics.Bitmap;

import com.jabistudio.androidjhlabs.filter.util.AndroidUtils;
import com.jhlabs.image.BlockFilter;
import com.jhlabs.image.BoxBlurFilter;
import com.jhlabs.image.CompoundFilter;
import com.jhlabs.image.EdgeFilter;
import com.jhlabs.image.GaussianFilter;
import com.jhlabs.image.GlowFilter;
import com.jhlabs.image.GrayscaleFilter;
import com.jhlabs.image.HSBAdjustFilter;
import com.jhlabs.image.InvertFilter;
import com.jhlabs.image.MotionBlurFilter;
import com.jhlabs.image.NoiseFilter;
import com.jhlabs.image.OilFilter;
import com.jhlabs.image.RGBAdjustFilter;
import com.jhlabs.image.SaturationFilter;
import com.jhlabs.image.SharpenFilter;
import com.jhlabs.image.ThresholdFilter;
import com.jhlabs.image.UnsharpFilter;

import java.awt.image.BufferedImageOp;

public class BitmapFilter {

    /**
     * @return a new bitmap with the style applied; a style that isn't listed here returns the
     * bitmap itself.
     */
    public static Bitmap changeStyle(Bitmap bitmap, int styleNo, Object... options) {
        BufferedImageOp op;
        switch (styleNo) {
            case 1: // grayscale
                op = new GrayscaleFilter();
                break;
            case 3: // average blur over a mask of options[0] pixels
                float radius = number(options, 0) / 2;
                op = new BoxBlurFilter(radius, radius, 1);
                break;
            case 4: // oil painting
                op = new OilFilter();
                break;
            case 5: // neon
                op = new EdgeFilter();
                break;
            case 6: // pixelate, options[0] pixels a block
                op = new BlockFilter((int) number(options, 0));
                break;
            case 7: // old TV
                op = new NoiseFilter();
                break;
            case 8: // invert
                op = new InvertFilter();
                break;
            case 9: // block: black and white
                op = new ThresholdFilter();
                break;
            case 10: // old photo: sepia
                op = new CompoundFilter(new GrayscaleFilter(), new RGBAdjustFilter(0.2f, 0f, -0.2f));
                break;
            case 11: // sharpen
                op = new SharpenFilter();
                break;
            case 12: // light
                op = new HSBAdjustFilter(0f, 0f, 0.2f);
                break;
            case 13: // lomo
                op = new SaturationFilter(1.6f);
                break;
            case 14: // HDR: local contrast
                op = new UnsharpFilter();
                break;
            case 15: // Gaussian blur with sigma options[0]
                op = new GaussianFilter(3 * number(options, 0));
                break;
            case 16: // soft glow
                op = new GlowFilter();
                break;
            case 17: // sketch: dark edges on white
                op = new CompoundFilter(new GrayscaleFilter(), new CompoundFilter(new EdgeFilter(), new InvertFilter()));
                break;
            case 18: // motion blur, x speed options[0], y speed options[1]
                float x = number(options, 0);
                float y = number(options, 1);
                op = new MotionBlurFilter((float) Math.hypot(x, y), (float) Math.atan2(y, x), 0, 0);
                break;
            case 19: // Gotham: cold black and white
                op = new CompoundFilter(new GrayscaleFilter(), new RGBAdjustFilter(-0.1f, 0f, 0.1f));
                break;
            default:
                return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Pixels here come from JH Labs filters, so results can differ from those of the
        // BitmapFilter library's own effects.
        int[] pixels = AndroidUtils.filter(op, AndroidUtils.bitmapToIntArray(bitmap), w, h);
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    private static float number(Object[] options, int index) {
        return ((Number) options[index]).floatValue();
    }
}
