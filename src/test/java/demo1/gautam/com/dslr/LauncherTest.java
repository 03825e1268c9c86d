/*
 * Tests the path from the launcher through the picker to the crop screen and on to the editor.
 * pickAndCrop writes a real PNG, clicks Gallery and answers the pending pick request with the
 * file's Uri. It then builds the crop screen from the Intent that MainActivity starts in response.
 * The remaining tests check what Done, Skip and back leave in the static Utils fields.
 */
package demo1.gautam.com.dslr;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.edmodo.cropper.CropImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    static final int GREEN = 0xFF33AA55;
    MainActivity main;

    @Before
    public void start() {
        // Static state outlives a test, so the picture is cleared here to prove that the crop
        // screen sets it.
        Utils.tempbitmap = null;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Gallery, then a picked PNG file: the crop screen that it opens. */
    ImageCroping pickAndCrop() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        FileOutputStream out = new FileOutputStream(file);
        // PNG at quality 100 is lossless, so the decoded pixels keep the exact green.
        Host.picture(GREEN).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        main.findViewById(R.id.gallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        // Clearing the pick request leaves the crop screen's Intent as the next one started.
        shadowOf(main).clearNextStartedActivities();
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        ImageCroping crop = Robolectric.buildActivity(ImageCroping.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The crop screen loads its picture in the background; idling finishes that work before
        // the test reads anything.
        Host.idle();
        return crop;
    }

    @Test
    public void launcherOffersGalleryAndMyImages() {
        assertEquals(View.VISIBLE, main.findViewById(R.id.gallery).getVisibility());
        main.findViewById(R.id.myimages).performClick();
        assertEquals(MyImages.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPickedImageReachesTheCropScreen() throws Exception {
        main.findViewById(R.id.gallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        shadowOf(main).clearNextStartedActivities();
        // nothing picked: nothing opens
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        // A cancelled pick with no Intent starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());

        ImageCroping crop = pickAndCrop();
        // The picked file decodes at its full 64 px into Utils.tempbitmap.
        assertEquals(64, Utils.tempbitmap.getWidth());
        assertEquals(GREEN, Utils.tempbitmap.getPixel(5, 5));
        assertEquals(GREEN, ((CropImageView) crop.findViewById(R.id.cropImageView)).getCroppedImage().getPixel(1, 1));
    }

    @Test
    public void doneHandsTheCroppedPartToTheEditor() throws Exception {
        ImageCroping crop = pickAndCrop();
        crop.findViewById(R.id.Done).performClick();
        // Done hands over the cropped part, narrower than the whole picture, and puts the crop
        // view's width in Utils.w.
        assertTrue(Utils.bits.getWidth() < 64);
        assertEquals(GREEN, Utils.bits.getPixel(1, 1));
        assertEquals(crop.cropImageView.getWidth(), Utils.w);
        assertEquals(SplashMainEdit.class.getName(), shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
        // The crop screen finishes after it starts the editor.
        assertTrue(crop.isFinishing());
    }

    @Test
    public void skipHandsTheWholePictureAndBackLeaves() throws Exception {
        ImageCroping crop = pickAndCrop();
        crop.findViewById(R.id.btnSkip).performClick();
        // Skip hands over the very same bitmap, with its height in Utils.h.
        assertSame(Utils.tempbitmap, Utils.bits);
        assertEquals(64, Utils.h);
        assertEquals(SplashMainEdit.class.getName(), shadowOf(crop).getNextStartedActivity().getComponent().getClassName());

        // A fresh crop screen is needed, since the first one has already moved on.
        ImageCroping again = pickAndCrop();
        again.findViewById(R.id.btnback).performClick();
        assertTrue(again.isFinishing());
    }
}
