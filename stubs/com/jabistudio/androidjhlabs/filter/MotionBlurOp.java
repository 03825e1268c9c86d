// Small replacement for the Android port of the JH Labs filters (not served here): the JH Labs
// MotionBlurOp itself (com.jhlabs:filters), over ARGB pixels.
package com.jabistudio.androidjhlabs.filter;

import com.jabistudio.androidjhlabs.filter.util.AndroidUtils;

public class MotionBlurOp extends com.jhlabs.image.MotionBlurOp {

    public MotionBlurOp(float distance, float angle, float rotation, float zoom) {
        super(distance, angle, rotation, zoom);
    }

    public int[] filter(int[] pixels, int width, int height) {
        return AndroidUtils.filter(this, pixels, width, height);
    }
}
