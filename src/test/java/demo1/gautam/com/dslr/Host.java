/*
 * Helpers shared by the Robolectric suites: they hold and replay AsyncTask work, reset
 * FileProvider's cache, make plain pictures and read back what an ImageView shows. The list of
 * held work is static, so holdBackground must run at the start of each test to drop anything left
 * over from the previous one.
 */
package demo1.gautam.com.dslr;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.ImageView;

import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part in the tests: AsyncTask work is held until the test idles, then run in the
 * order it was handed in, so that a screen is laid out before its tasks finish, as on a device.
 */
final class Host {
    private static final List<Runnable> background = new ArrayList<Runnable>();

    static void holdBackground() {
        background.clear();
        // Every task handed to an AsyncTask executor is added to the list instead of being run.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
    }

    /**
     * FileProvider keeps the storage roots that it first resolved, while each test gets a new
     * external storage folder: it must look them up again.
     */
    static void forgetProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Runs the main looper and the held background work until both are done. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        while (!background.isEmpty()) {
            // Tasks run first in, first out. The looper is idled after each one because a finished
            // task posts its result there, and that result may start more tasks.
            background.remove(0).run();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * A picture of one colour. 64 px a side keeps the editor's 60 px thumbnails a plain crop of
     * it: the default graphics mode leaves the pixels of a scaled createBitmap empty.
     */
    static Bitmap picture(int color) {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    static Bitmap shown(ImageView view) {
        // Assumes the view holds a BitmapDrawable; any other drawable fails the cast.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }
}
