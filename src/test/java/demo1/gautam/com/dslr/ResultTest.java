/*
 * Drives the result screen, DsplayImage, under Robolectric. Each test starts from a PNG made from
 * Host.picture and handed over through Utils.bytearray. The tests click the save, share and back
 * buttons, then check the files in the dslr folder on external storage, the latest toast and the
 * intents started. The last test checks the ad views at the end of this screen's layout and of
 * MyImages.
 */
package demo1.gautam.com.dslr;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResultTest {
    DsplayImage result;
    /**
     * Built when the test object is created, from Robolectric's external storage. The first test
     * asserts the folder is absent at the start, so every test expects storage with no dslr entry
     * yet.
     */
    File folder = new File(Environment.getExternalStorageDirectory(), "dslr");

    @Before
    public void showResult() throws Exception {
        Host.forgetProviderRoots();
        // what the editor's OK leaves: the finished image as PNG bytes
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality of 100. The bytes go into
        // Utils.bytearray before buildActivity, so the image is in place when the screen starts.
        Host.picture(0xFFCC6633).compress(Bitmap.CompressFormat.PNG, 100, png);
        Utils.bytearray = png.toByteArray();
        result = Robolectric.buildActivity(DsplayImage.class).setup().get();
        // Called after setup so that work posted while the screen started has had its chance to
        // run before any test looks. The last test relies on this: the Google stub's failure
        // callback is posted, not called at once.
        Host.idle();
    }

    @Test
    public void saveStoresAJpegOnceInTheDslrFolder() {
        assertTrue(!folder.exists());
        result.findViewById(R.id.save).performClick();
        String[] saved = folder.list();
        assertEquals(1, saved.length);
        // \\d{1,4} allows a number of one to four digits after "Image-". The name is passed as the
        // message, so a failed match shows it.
        assertTrue(saved[0], saved[0].matches("Image-\\d{1,4}\\.jpg"));
        assertEquals("Your Image:" + saved[0] + " is stored in dslr Folder in sd card", ShadowToast.getTextOfLatestToast());

        // A second save still leaves a single file and only changes the toast, so the screen
        // stores its image once.
        result.findViewById(R.id.save).performClick();
        assertEquals("Your Image is all ready stored in dslr Folder in sd card", ShadowToast.getTextOfLatestToast());
        assertEquals(1, folder.list().length);
    }

    @Test
    public void shareSavesFirstAndOffersTheFileThroughTheProvider() {
        // Share is clicked with nothing saved yet and still leaves exactly one file, so sharing
        // saves first.
        result.findViewById(R.id.share_icon).performClick();
        String[] saved = folder.list();
        assertEquals(1, saved.length);
        Intent chooser = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream must be a content Uri from the app's provider, with path "/external/dslr/"
        // plus the saved name. A file Uri has no authority and would fail here.
        assertEquals("com.dslr.camera.effects.provider", stream.getAuthority());
        assertEquals("/external/dslr/" + saved[0], stream.getPath());

        result.findViewById(R.id.back_btn).performClick();
        assertTrue(result.isFinishing());
    }

    @Test
    public void aSaveThatFailsSaysSoAndNothingIsShared() throws Exception {
        // a plain file where the folder should be: the image can't be written
        assertTrue(folder.createNewFile());
        // createNewFile returning true also proves the path was free. With a plain file there, the
        // save fails, the failure toast is expected and no chooser is started.
        result.findViewById(R.id.share_icon).performClick();
        assertEquals("Your Image can't be stored in dslr Folder in sd card", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(result).getNextStartedActivity());
    }

    @Test
    public void failedAdsFallBackToTheFacebookBanner() {
        LinearLayout main = (LinearLayout) result.findViewById(R.id.main);
        // The fallback is the last child of main: a RelativeLayout whose first child is the
        // Facebook banner. The Google AdView must still sit just before it after its load fails.
        RelativeLayout fallback = (RelativeLayout) main.getChildAt(main.getChildCount() - 1);
        assertTrue(fallback.getChildAt(0) instanceof com.facebook.ads.AdView);
        assertTrue(main.getChildAt(main.getChildCount() - 2) instanceof com.google.android.gms.ads.AdView);
        // iadf and iadff must both be set by the time setup ends.
        assertTrue(result.iadf != null && result.iadff != null);

        MyImages myImages = Robolectric.buildActivity(MyImages.class).setup().get();
        Host.idle();
        // MyImages is checked the same way: its linearLayout ends in a RelativeLayout whose first
        // child is the Facebook banner.
        assertTrue(((RelativeLayout) myImages.linearLayout.getChildAt(myImages.linearLayout.getChildCount() - 1)).getChildAt(0)
                instanceof com.facebook.ads.AdView);
    }
}
