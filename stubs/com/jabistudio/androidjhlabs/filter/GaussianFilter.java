// Small replacement for the Android port of the JH Labs filters (not served here): the JH Labs
// GaussianFilter itself (com.jhlabs:filters), over ARGB pixels.
package com.jabistudio.androidjhlabs.filter;

import com.jabistudio.androidjhlabs.filter.util.AndroidUtils;

public class GaussianFilter extends com.jhlabs.image.GaussianFilter {

    public GaussianFilter(float radius) {
        super(radius);
    }

    public int[] filter(int[] pixels, int width, int height) {
        return AndroidUtils.filter(this, pixels, width, height);
    }
}
