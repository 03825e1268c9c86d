/*
 * Tests the saved-images grid and the single-image screen, using files written into the dslr
 * folder of external storage. Each test starts with two JPEGs in that folder. The grid should list
 * them and open one by position. The single-image screen should share the file through
 * FileProvider and delete it, after which the grid refills when it resumes.
 */
package demo1.gautam.com.dslr;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyImagesTest {
    File folder = new File(Environment.getExternalStorageDirectory(), "dslr");

    @Before
    public void saveTwoImages() throws Exception {
        // Each test gets a new external storage folder, so the provider's roots cached by an
        // earlier test are dropped first.
        Host.forgetProviderRoots();
        folder.mkdirs();
        for (String name : new String[] {"Image-1.jpg", "Image-2.jpg"}) {
            FileOutputStream out = new FileOutputStream(new File(folder, name));
            // Both files hold the same picture; only their names differ.
            Host.picture(0xFF6633CC).compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        }
    }

    @Test
    public void theGridListsTheFolderOrSaysItIsEmpty() {
        MyImages myImages = Robolectric.buildActivity(MyImages.class).setup().get();
        assertEquals(View.VISIBLE, myImages.gridView.getVisibility());
        assertEquals(View.GONE, myImages.empty.getVisibility());
        assertEquals(2, myImages.gridView.getAdapter().getCount());
        // Items are absolute paths inside the folder.
        assertTrue(myImages.gridView.getAdapter().getItem(0).toString().startsWith(folder.getAbsolutePath()));
        myImages.findViewById(R.id.backtomain).performClick();
        assertTrue(myImages.isFinishing());

        for (File file : folder.listFiles()) {
            file.delete();
        }
        // With the folder empty, a new grid screen shows the empty view instead of the grid.
        MyImages none = Robolectric.buildActivity(MyImages.class).setup().get();
        assertEquals(View.VISIBLE, none.empty.getVisibility());
        assertEquals(View.GONE, none.gridView.getVisibility());
    }

    @Test
    public void anItemOpensAloneWithShareDeleteAndBack() {
        ActivityController<MyImages> controller = Robolectric.buildActivity(MyImages.class).setup();
        MyImages myImages = controller.get();
        String path = (String) myImages.gridView.getAdapter().getItem(1);
        // Clicking position 1 starts the single-image screen with that file's path under "name".
        myImages.gridView.performItemClick(null, 1, 1);
        Intent open = shadowOf(myImages).getNextStartedActivity();
        assertEquals(path, open.getStringExtra("name"));

        OnlyDisplay only = Robolectric.buildActivity(OnlyDisplay.class, open).setup().get();
        assertNotNull(Host.shown((ImageView) only.findViewById(R.id.displayimage)));
        only.findViewById(R.id.share_icon).performClick();
        // Share starts a chooser, and the send Intent is carried in the chooser's EXTRA_INTENT.
        Intent send = shadowOf(only).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream Uri's path maps the dslr folder to the provider's "external" root.
        assertEquals("/external/dslr/" + new File(path).getName(), stream.getPath());

        only.findViewById(R.id.delete).performClick();
        assertFalse(new File(path).exists());
        assertEquals(path + " deleted Successfully", ShadowToast.getTextOfLatestToast());
        // A second delete finds no file and shows a failure toast.
        only.findViewById(R.id.delete).performClick();
        assertEquals(path + " can't Delete", ShadowToast.getTextOfLatestToast());
        only.findViewById(R.id.back).performClick();
        assertTrue(only.isFinishing());

        // Pausing and resuming the grid rescans the folder, so the deleted file is no longer
        // counted.
        controller.pause().resume();
        assertEquals(1, myImages.gridView.getCount());
    }
}
