package demo1.gautam.com.dslr;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Contract for a scratch-off view: an overlay (bitmap, drawable or color) is cleared where the
 * user touches. Progress can be read as a ratio of scratched pixels.
 */
public interface IwScratchView {

    /**
     * The callback type is nested in wScratchView, so implementations depend on that class.
     */
    void setOnScratchCallback(wScratchView.OnScratchCallback listener);

    /**
     * @param overlayBitmap Bitmap that is going to be displayed on scratch view.
     */
    void setScratchBitmap(Bitmap overlayBitmap);

    /**
     * @param scratchDrawable Drawable that is going to be displayed on scratch view.
     */
    void setScratchDrawable(Drawable scratchDrawable);

    /**
     * @param overlayColor int Color of the overlay.
     */
    void setOverlayColor(int overlayColor);

    /**
     * @param clickable Sets if scratch view will take click events if view is not scratch-able.
     */
    void setBackgroundClickable(boolean clickable);

    /**
     * @param size Size of the reveal when user scratches.
     */
    void setRevealSize(int size);

    /**
     * @param antiAlias Sets if anti-aliasing is used.
     */
    void setAntiAlias(boolean antiAlias);

    /**
     * @param scratchable Enables or disables scratch on view.
     */
    void setScratchable(boolean scratchable);

    /**
     * @param scratchAllEnabled Enables or disables remove all scratch behaviour.
     */
    void setScratchAll(boolean scratchAllEnabled);

    /**
     * @return Whether the scratch is enabled
     */
    boolean isScratchable();

    /**
     * @return Ratio of scratched pixels to all pixels.
     */
    float getScratchedRatio();

    /**
     * @param granularScale The granularity of the calculation.
     * @return Ratio of scratched pixels to all pixels.
     * @see #getScratchedRatio()
     */
    float getScratchedRatio(int granularScale);

    /**
     * This will reset the view to it's initial state.
     */
    void resetView();
}
