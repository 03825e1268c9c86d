/*
 * Builds MainActivity through Robolectric's full setup and draws its window's decor view into a
 * bitmap of the same size. It writes that bitmap as a PNG and prints the file's absolute path.
 */
package demo1.gautam.com.dslr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command, not a test (the plain test run leaves it out): Robolectric, as the host,
 * launches the launcher activity as a device would and writes what its screen shows to
 * target/launcher.png. NATIVE graphics draw for real; the pinned native runtime has them on x86.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void launch() throws Exception {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        View screen = launcher.getWindow().getDecorView();
        // The decor view must have been laid out by setup, since a width or height of 0 makes
        // createBitmap throw.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // The path is relative to the working directory. The target folder must already exist, or
        // FileOutputStream throws FileNotFoundException.
        File png = new File("target/launcher.png");
        FileOutputStream out = new FileOutputStream(png);
        shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("launcher screen: " + png.getAbsolutePath());
    }
}
