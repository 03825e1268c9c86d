/*
 * Full-screen crop step that loads a picture from the intent's data URI, or else uses
 * Utils.tempbitmap, and shows it in a CropImageView. On Done or Skip it passes the result to
 * SplashMainEdit through the static fields Utils.bits, Utils.w and Utils.h, then finishes. A
 * successfully decoded URI overwrites Utils.tempbitmap, so the crop view and the Skip path read
 * the same bitmap.
 */
package demo1.gautam.com.dslr;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;

public class ImageCroping extends AppCompatActivity implements View.OnClickListener {


    CropImageView cropImageView;
    Button btn_back,btn_done,btn_skip;
    File mtempfile;
    ImageView img_myimage;
    Bitmap bitmap;
    int width,height;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.crop_view);


        findViewById();
        DisplayMetrics metrics = getApplicationContext().getResources().getDisplayMetrics();

        // Screen size in pixels, for example 1080 by 1920. It is used later as the crop aspect
        // ratio, so the crop frame keeps the screen's proportions.
        width = metrics.widthPixels;
        height = metrics.heightPixels;
        if (getIntent().getData() != null) {
            try {
                // On an IOException the assignment is skipped and any earlier Utils.tempbitmap
                // stays in place.
                Utils.tempbitmap = getBitmapFromUri(getIntent().getData());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (Utils.tempbitmap != null) {
            cropImageView.setImageBitmap(Utils.tempbitmap);
        }


    }

    /**
     * Opens the URI read-only through the content resolver and decodes straight from the
     * descriptor, which works for content URIs that have no file path. The descriptor is closed
     * after decoding; decodeFileDescriptor yields null for data it cannot decode.
     */
    private Bitmap getBitmapFromUri(Uri uri) throws IOException {
        ParcelFileDescriptor parcelFileDescriptor =
                getContentResolver().openFileDescriptor(uri, "r");
        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
        Bitmap image = BitmapFactory.decodeFileDescriptor(fileDescriptor);
        parcelFileDescriptor.close();
        return image;
    }

    private void findViewById() {

        img_myimage = findViewById(R.id.myimage);
        cropImageView = findViewById(R.id.cropImageView);
        btn_back=findViewById(R.id.btnback);
        btn_done=findViewById(R.id.Done);
        btn_skip=findViewById(R.id.btnSkip);

        img_myimage.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        btn_done.setOnClickListener(this);
        btn_skip.setOnClickListener(this);
        cropImageView.setFixedAspectRatio(false);
        // Apply the screen aspect ratio once the crop view is ready
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // width and height are set in onCreate only after findViewById returns, so this
                // deferred call is what receives the real screen values.
                cropImageView.setAspectRatio(width,height);
            }
        },500);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnback:
                onBackPressed();
                break;
            case R.id.Done:
                // The bitmap is the cropped region, but h and w are the crop view's on-screen
                // size, not the cropped bitmap's size.
                Utils.bits = cropImageView.getCroppedImage();
                Utils.h = cropImageView.getHeight();
                Utils.w = cropImageView.getWidth();
                Intent intent= new Intent(ImageCroping.this,SplashMainEdit.class);
                startActivity(intent);
                // Finishing removes the crop screen, so Back from the editor does not come back
                // here.
                finish();
                break;
            case R.id.btnSkip:

                // Passes the uncropped bitmap with its own pixel size; Utils.tempbitmap must be
                // non-null here or getHeight throws.
                Utils.bits = Utils.tempbitmap;
                Utils.h = Utils.tempbitmap.getHeight();
                Utils.w = Utils.tempbitmap.getWidth();

                Intent intent1= new Intent(ImageCroping.this,SplashMainEdit.class);
                startActivity(intent1);
                finish();

                break;
        }

    }
}
