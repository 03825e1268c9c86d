/*
 * Drives the editor screen under Robolectric, starting from the state the crop screen leaves in
 * Utils. Each test builds a fresh editor with background work held back. It then acts through view
 * clicks, touch events or the seek bar, and idles the host so posted and background work finish
 * before the asserts. The checks read the editor's fields and views directly: the scratch layer's
 * bitmap and paths, the blurred background in img_low and the static Utils output.
 */
package demo1.gautam.com.dslr;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    /**
     * The colour is fully opaque, so it survives PNG encoding and can be compared pixel for pixel.
     */
    static final int BLUE = 0xFF3366CC;
    SplashMainEdit editor;

    @Before
    public void openEditor() {
        // what the crop screen leaves: the picked picture, and the part to edit
        Host.holdBackground();
        Utils.tempbitmap = Host.picture(BLUE);
        // The same bitmap serves as both the picture and the edited part, as when the crop is
        // skipped.
        Utils.bits = Utils.tempbitmap;
        editor = Robolectric.buildActivity(SplashMainEdit.class).setup().get();
        Host.idle();
    }

    void click(int id) {
        editor.findViewById(id).performClick();
        // A click may start background work, so each click is followed by an idle.
        Host.idle();
    }

    int visibility(int id) {
        return editor.findViewById(id).getVisibility();
    }

    void drag(float x1, float y1, float x2, float y2) {
        View view = editor.findViewById(R.id.scratch_view);
        // A down, one move and an up at the end point make one straight stroke in the scratch
        // layer's path list.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x2, y2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    void applyTile(int index) {
        // Each tile is a LinearLayout whose first child is the clickable image and whose second is
        // the label.
        LinearLayout strip = (LinearLayout) editor.findViewById(R.id.filterlayout);
        ((LinearLayout) strip.getChildAt(index)).getChildAt(0).performClick();
        Host.idle();
    }

    /** The background's filtered small copy: the bitmap that img_low's picture was scaled from. */
    Bitmap filteredCopy() {
        Bitmap bitmap = Host.shown(editor.img_low);
        // A scaled or derived bitmap records its source in its shadow. The loop climbs back to the
        // first source, the unscaled filtered copy.
        while (shadowOf(bitmap).getCreatedFromBitmap() != null) {
            bitmap = shadowOf(bitmap).getCreatedFromBitmap();
        }
        return bitmap;
    }

    @Test
    public void opensWithTheFilterStripTheBlurAndTheSharpLayer() {
        LinearLayout strip = (LinearLayout) editor.findViewById(R.id.filterlayout);
        // There is one tile per filter, numbered 0 to 27 by the image's tag.
        assertEquals(28, strip.getChildCount());
        LinearLayout last = (LinearLayout) strip.getChildAt(27);
        assertEquals(27, last.getChildAt(0).getTag());
        assertEquals("TV", ((TextView) last.getChildAt(1)).getText().toString());
        assertEquals("Average", ((TextView) ((LinearLayout) strip.getChildAt(0)).getChildAt(1)).getText().toString());

        // the picture is fitted to the frame; the sharp copy lies on the scratch layer, the blurred
        // one beneath it
        Bitmap sharp = editor.scratchView.getBitmap();
        Bitmap blurred = Host.shown(editor.img_low);
        assertEquals(editor.frameLayout.getWidth(), sharp.getWidth());
        assertEquals(editor.frameLayout.getHeight(), sharp.getHeight());
        assertEquals(BLUE, sharp.getPixel(10, 10));
        assertEquals(sharp.getWidth(), blurred.getWidth());
        // The blurred background differs from the sharp picture at the same point.
        assertNotEquals(BLUE, blurred.getPixel(10, 10));
        // No strokes yet, so the sharp layer still covers the whole frame.
        assertTrue(editor.scratchView.mPathList.isEmpty());
    }

    @Test
    public void theDefaultBlurAveragesNeighboursInPlaceOrInACopy() {
        Bitmap line = Bitmap.createBitmap(4, 1, Bitmap.Config.ARGB_8888);
        line.eraseColor(0xFF000000);
        line.setPixel(1, 0, 0xFFFFFFFF);
        assertSame(line, BlurView.doBlur(line, 1, true));
        // The white pixel averages with two black ones, giving 255 / 3 = 0x55 per colour channel.
        // With a single row, the vertical pass changes nothing.
        assertEquals(0xFF555555, line.getPixel(1, 0));
        // the edge pixel counts again past the border; the last one is out of reach of the white
        assertEquals(0xFF555555, line.getPixel(0, 0));
        // Pixel 3 samples pixels 2, 3 and 3, all of them black.
        assertEquals(0xFF000000, line.getPixel(3, 0));

        // The copy is immutable, so doBlur cannot reuse it. It blurs a new bitmap instead and
        // leaves kept as it was.
        Bitmap kept = line.copy(Bitmap.Config.ARGB_8888, false);
        Bitmap blurred = BlurView.doBlur(kept, 1, true);
        assertNotSame(kept, blurred);
        assertEquals(0xFF555555, kept.getPixel(2, 0));
        // Pixel 2 of kept has the neighbours 0x55, 0x55 and 0x00, giving 0xAA / 3 = 0x38.
        assertEquals(0xFF383838, blurred.getPixel(2, 0));
        // When reuse is refused, a copy is made even of a mutable bitmap.
        assertNotSame(line, BlurView.doBlur(line, 1, false));
    }

    @Test
    public void draggingAddsAPathOfTheScratch() {
        drag(10, 20, 100, 60);
        assertEquals(1, editor.scratchView.mPathList.size());
        RectF bounds = new RectF();
        editor.scratchView.mPathList.get(0).computeBounds(bounds, true);
        // The path's bounds span exactly from the down point to the up point.
        assertEquals(new RectF(10, 20, 100, 60), bounds);
    }

    @Test
    public void undoAndRedoMoveTheLastStrokeOrSayThereIsNone() {
        click(R.id.undo);
        // Undo with no stroke only shows a toast.
        assertEquals("Can't Undo More", ShadowToast.getTextOfLatestToast());
        drag(10, 20, 100, 60);
        click(R.id.undo);
        // Undo moves the stroke out of the list, redo puts it back, and a second redo finds
        // nothing to restore.
        assertTrue(editor.scratchView.mPathList.isEmpty());
        click(R.id.redo);
        assertEquals(1, editor.scratchView.mPathList.size());
        click(R.id.redo);
        assertEquals("Can't Redo More", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTileFiltersTheBackgroundAndClosesTheStrip() {
        click(R.id.blur);
        // The blur button swaps the bottom bar for the filter strip.
        assertEquals(View.VISIBLE, visibility(R.id.include_filter_sliderview));
        assertEquals(View.GONE, visibility(R.id.botom));
        applyTile(15);
        assertEquals(View.GONE, visibility(R.id.include_filter_sliderview));
        assertEquals(View.VISIBLE, visibility(R.id.botom));
        // tile 15 is grayscale: 0x3366CC weighs to grey 0x61. It filters the copy an eighth the
        // size, which is then scaled back up (a scaled draw that this graphics mode leaves blank,
        // so the test looks at the bitmap it was made from).
        assertEquals(editor.mybitmap.getWidth(), Host.shown(editor.img_low).getWidth());
        assertEquals(editor.mybitmap.getWidth() / 8, filteredCopy().getWidth());
        assertEquals(0xFF616161, filteredCopy().getPixel(10, 10));
        // The filter touches only the background; the sharp layer keeps its colour.
        assertEquals(BLUE, editor.scratchView.getBitmap().getPixel(10, 10));
    }

    @Test
    public void theSliderSetsTheRevealSizeAndThePreviewDot() {
        click(R.id.size);
        SeekBar seekBar = (SeekBar) editor.findViewById(R.id.slider_view_seek_bar);
        assertEquals(View.VISIBLE, visibility(R.id.sliderview));
        // The seek bar opens at the current reveal size.
        assertEquals(editor.scratchView.mRevealSize, seekBar.getProgress());
        seekBar.setProgress(40);
        assertEquals(40, editor.scratchView.mRevealSize);
        // At 40 the preview dot follows the size one to one.
        assertEquals(40, editor.pogo.getLayoutParams().width);
        seekBar.setProgress(4);
        assertEquals(4, editor.scratchView.mRevealSize);
        // At 4 the dot is 10 px high, so small sizes get a dot larger than the stroke.
        assertEquals(10, editor.pogo.getLayoutParams().height);
        // setProgress does not call the tracking callbacks, so the end of the drag is called
        // directly, and it closes the panel.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        assertEquals(View.GONE, visibility(R.id.sliderview));
        assertEquals(View.VISIBLE, visibility(R.id.botom));
    }

    @Test
    public void resetPutsTheOriginalBackWithTheDefaultBlur() {
        click(R.id.blur);
        applyTile(15);
        drag(10, 20, 100, 60);
        click(R.id.reset_button);
        // Reset drops the strokes and the tile's filter, so the background's unscaled copy is blue
        // again, not grey.
        assertTrue(editor.scratchView.mPathList.isEmpty());
        assertEquals(BLUE, editor.scratchView.getBitmap().getPixel(10, 10));
        assertEquals(BLUE, filteredCopy().getPixel(10, 10));
        // The reset icon is left showing its pressed image.
        assertEquals(R.drawable.reset_presed, shadowOf(editor.img_reset.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void closeButtonsAndBackCloseAPanelBeforeLeaving() {
        click(R.id.blur);
        click(R.id.ib_filter_cancel);
        assertEquals(View.GONE, visibility(R.id.include_filter_sliderview));
        click(R.id.size);
        click(R.id.ib_brush_size_reject);
        assertEquals(View.GONE, visibility(R.id.sliderview));
        assertEquals(View.VISIBLE, visibility(R.id.botom));

        click(R.id.blur);
        // Back with a panel open closes only the panel and leaves the screen running.
        editor.onBackPressed();
        assertEquals(View.GONE, visibility(R.id.include_filter_sliderview));
        click(R.id.size);
        editor.onBackPressed();
        assertEquals(View.GONE, visibility(R.id.sliderview));
        assertFalse(editor.isFinishing());
        click(R.id.btn_back_back);
        // The header's back button finishes the screen.
        assertTrue(editor.isFinishing());
    }

    @Test
    public void okHandsTheCompositeAsPngToTheResultScreen() {
        click(R.id.okbtn);
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(DsplayImage.class.getName(), next.getComponent().getClassName());
        // The composite is handed over as PNG bytes in Utils, not inside the Intent.
        Bitmap composite = BitmapFactory.decodeByteArray(Utils.bytearray, 0, Utils.bytearray.length);
        assertEquals(editor.mybitmap.getWidth(), composite.getWidth());
        assertEquals(editor.mybitmap.getHeight(), composite.getHeight());
        // With no strokes the sharp layer covers everything, so the composite shows the picture's
        // blue.
        assertEquals(BLUE, composite.getPixel(10, 10));

        // The result screen is built from the same Intent the editor started.
        DsplayImage result = Robolectric.buildActivity(DsplayImage.class, next).setup().get();
        assertEquals(composite.getWidth(), Host.shown(result.img_view).getWidth());
    }
}
