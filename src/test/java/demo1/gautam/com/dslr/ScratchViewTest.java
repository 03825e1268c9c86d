/*
 * Checks wScratchView's scratched-ratio counting and touch handling on a 40 by 20 view under
 * Robolectric. Setup lays the view out at that size and gives it an overlay in which every even
 * column is transparent, so half its pixels count as scratched before any touch. tap() sends a
 * down and an up at one point and reports whether the down was taken. The tests read the ratio,
 * the path list, the callbacks and the clicks after taps with scratching on and off.
 */
package demo1.gautam.com.dslr;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ScratchViewTest {
    wScratchView view;

    @Before
    public void layOut() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new wScratchView(activity);
        FrameLayout root = new FrameLayout(activity);
        // These layout params fix the view at 40 by 20 pixels, matching the overlay built below.
        root.addView(view, new FrameLayout.LayoutParams(40, 20));
        activity.setContentView(root);
        Host.idle();
        // an overlay with every other column see-through
        Bitmap overlay = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        // Opaque black first. The loop then sets x = 0, 2, …, 38 to 0, which is fully transparent,
        // so 20 of the 40 columns, half the pixels, are clear.
        overlay.eraseColor(0xFF000000);
        for (int x = 0; x < 40; x += 2) {
            for (int y = 0; y < 20; y++) {
                overlay.setPixel(x, y, 0);
            }
        }
        view.setScratchBitmap(overlay);
    }

    /**
     * Returns whether the view consumed the down. The up at time 10 ends the gesture, so a stroke,
     * callback or click completes before Host.idle().
     */
    boolean tap(float x, float y) {
        boolean down = view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        Host.idle();
        return down;
    }

    @Test
    public void theRatioCountsClearedPixelsAtTheGivenGranularity() {
        // Half the pixels are clear, which gives 0.5. At granularity 2 the expected 1 fits
        // sampling every second pixel from x = 0, which lands only on the clear columns.
        assertEquals(0.5f, view.getScratchedRatio(), 0f);
        assertEquals(1f, view.getScratchedRatio(2), 0f);
        // With scratch-all on, the ratio is 1 whatever the overlay holds.
        view.setScratchAll(true);
        assertEquals(1f, view.getScratchedRatio(), 0f);
        tap(5, 5);
        // resetView must empty the path list and bring back the half-clear count, so scratch-all
        // no longer applies after it.
        view.resetView();
        assertTrue(view.mPathList.isEmpty());
        assertEquals(0.5f, view.getScratchedRatio(), 0f);
    }

    @Test
    public void aStrokeEndsWithTheRatioUnlessScratchingIsOff() {
        final List<Float> told = new ArrayList<Float>();
        view.setOnScratchCallback(new wScratchView.OnScratchCallback() {
            @Override
            public void onScratch(float ratio) {
                told.add(ratio);
            }
        });
        tap(5, 5);
        // One tap makes one path and one onScratch call carrying the ratio.
        assertEquals(1, view.mPathList.size());
        assertEquals(1, told.size());

        final List<View> clicks = new ArrayList<View>();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicks.add(v);
            }
        });
        view.setScratchable(false);
        assertFalse(view.isScratchable());
        // With scratching off, the down is still taken and the up fires the click listener, but no
        // path or callback follows.
        assertTrue(tap(5, 5));
        assertEquals(1, clicks.size());
        view.setBackgroundClickable(false);
        // Once background clicks are off too, the down is refused and no click follows. Paths and
        // callbacks stay at one throughout.
        assertFalse(tap(5, 5));
        assertEquals(1, clicks.size());
        assertEquals(1, view.mPathList.size());
        assertEquals(1, told.size());
    }
}
