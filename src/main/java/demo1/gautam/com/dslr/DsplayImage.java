/*
 * Full-screen activity that displays encoded image bytes from Utils.bytearray, saves the rendered
 * view as a JPEG in a folder on external storage, shares the saved file and shows ads. onCreate
 * sets up the interstitials and the banner, then findViewById decodes the bytes and wires the
 * back, save and share buttons. The save and share handlers share state through fname and
 * isPhotosave: a successful save picks fname and sets isPhotosave, and share first triggers a save
 * when nothing is stored yet. Share then rebuilds the file path from the same folder and fname.
 * When a Google ad fails to load, a com.facebook.ads ad is loaded in its place.
 */
package demo1.gautam.com.dslr;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

public class DsplayImage extends AppCompatActivity {
    com.facebook.ads.AdView adViewf;
    InterstitialAd iad;
    com.facebook.ads.InterstitialAd iadf;
    AdView adView;
    LinearLayout linearLayout;
    RelativeLayout relativeLayout;

    ImageView img_back,img_save,img_share;
    ImageView img_view;
    Bitmap icon;
    FrameLayout framlayout;
    String fname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to run before setContentView, so the window setup comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.splash_fourthscreen);
        loadInterstitialAd();
        iad=new InterstitialAd(DsplayImage.this);
        iad.setAdUnitId(getString(R.string.interstitial));
        AdRequest req=new AdRequest.Builder().build();
        iad.loadAd(req);

        iad.setAdListener(new AdListener()
        {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // Falls back to a com.facebook.ads interstitial using the Finterstitial unit id.
                iadf=  new com.facebook.ads.InterstitialAd(DsplayImage.this,getString(R.string.Finterstitial));
                iadf.loadAd();
            }
        });
        // Must follow setContentView, because it looks up views in that layout; it also decodes
        // and displays the image.
        findViewById();
        linearLayout=findViewById(R.id.main);
        adView=new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getString(R.string.banner));
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);
        // The Google banner is appended to the main layout at once; if it fails, a wrap_content
        // RelativeLayout holding a 50dp com.facebook.ads banner is appended after it.
        linearLayout.addView(adView);
        adView.setAdListener(new AdListener()
        {
            @Override
            public void onAdFailedToLoad(int i) {
                relativeLayout=new RelativeLayout(DsplayImage.this);
                RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                relativeLayout.setLayoutParams(layoutParams);
                adViewf=new com.facebook.ads.AdView(DsplayImage.this,getString(R.string.Fbanner), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                adViewf.loadAd();
                relativeLayout.addView(adViewf);
                linearLayout.addView(relativeLayout);
            }
        });
    }
    com.facebook.ads.InterstitialAd iadff=null;
    InterstitialAd iadd=null;
    /**
     * Requests a Google interstitial and shows it as soon as it loads. If loading fails, it loads
     * a com.facebook.ads interstitial instead and shows that one in its onAdLoaded. Either ad can
     * therefore cover this screen whenever its load finishes.
     */
    public void loadInterstitialAd()
    {
        iadd=new InterstitialAd(DsplayImage.this);
        iadd.setAdUnitId(getString(R.string.interstitial));
        AdRequest req=new AdRequest.Builder().build();
        iadd.loadAd(req);
        iadd.setAdListener(new AdListener()
        {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                iadff=  new com.facebook.ads.InterstitialAd(DsplayImage.this,getString(R.string.Finterstitial));
                iadff.loadAd();
                iadff.setAdListener(new AbstractAdListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {
                        super.onAdLoaded(ad);
                        iadff.show();
                    }
                });
            }
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                iadd.show();
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    boolean isPhotosave = false;

    private void findViewById() {
        img_back = findViewById(R.id.back_btn);
        img_save = findViewById(R.id.save);
        img_share = findViewById(R.id.share_icon);
        img_view = findViewById(R.id.displayimage);

        // Utils.bytearray has to be filled before this activity starts; a null array throws at
        // bytearray.length.
        byte[] bytearray = Utils.bytearray;

        img_view.setImageBitmap(BitmapFactory.decodeByteArray(bytearray, 0, bytearray.length));

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });
        img_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save the image first so there is a file to share
                if (isPhotosave == false) {
                    // callOnClick runs the save listener synchronously, so isPhotosave and fname
                    // are already updated when the next check reads them.
                    img_save.callOnClick();
                    // The save has told the user why there is no file to share.
                    if (isPhotosave == false) return;
                }

                // Built the same way as save's myDir, so together with fname from the last
                // successful save it points at the file just written.
                File imagePath = new File(Environment.getExternalStorageDirectory().toString(), getResources().getString(R.string.folder));
                File newFile = new File(imagePath, fname);


                // Needs a FileProvider declared with the package name plus ".provider" as its
                // authority, whose paths cover this folder.
                Uri contentUri = FileProvider.getUriForFile(getApplicationContext(),
                        getApplicationContext().getPackageName() + ".provider",
                        newFile);
                if (contentUri != null) {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
                    shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                    // Adds a store page address built from the package name as text alongside the
                    // image stream.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                    startActivity(Intent.createChooser(shareIntent, "Choose an app"));
                }
            }
        });

        img_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Once a save has succeeded, later presses only show the already-stored message.
                if (isPhotosave==false)
                {
                    File myDir = new File(Environment.getExternalStorageDirectory().toString() + File.separator + getResources().getString(R.string.folder));
                    // If the folder cannot be created, the FileOutputStream below throws and the
                    // catch shows the failure toast.
                    myDir.mkdirs();

                    Random random = new Random();
                    // The name is picked from 0..9999, e.g. "Image-4821.jpg", again while a file
                    // with that name exists, so no earlier image is overwritten.
                    File file;
                    do {
                        fname = "Image-" + random.nextInt(10000) + ".jpg";
                        file = new File (myDir, fname);
                    } while (file.exists ());
                    try {
                        // Recycles the bitmap left by an earlier failed attempt before icon is
                        // replaced.
                        if (icon!= null)
                        {
                            icon.recycle();
                            icon=null;
                        }
                        // The drawing cache captures the image view as it is currently rendered.
                        // The saved JPEG therefore has the view's on-screen size and scaling, not
                        // the pixel size of the source bytes.
                        img_view.setDrawingCacheEnabled(true);
                        img_view.refreshDrawableState();
                        img_view.buildDrawingCache();


                        icon= Bitmap.createBitmap(img_view.getWidth(), img_view.getHeight(), Bitmap.Config.RGB_565);
                        icon= Bitmap.createBitmap(img_view.getDrawingCache());
                        FileOutputStream out = new FileOutputStream(file);

                        // Quality 100 is the highest JPEG setting, so the view capture is written
                        // with the least compression loss.
                        icon.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        Toast.makeText(getApplicationContext(), "Your Image:"+fname+" is stored in "+getResources().getString(R.string.folder)+" Folder in sd card", Toast.LENGTH_SHORT).show();
                        out.flush();
                        out.close();
                        img_view.setDrawingCacheEnabled(false);
                        // Set only after the write and close succeed. On failure the share handler
                        // stops early, and a later save retries under a newly picked name.
                        isPhotosave=true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Your Image can't be stored in "+getResources().getString(R.string.folder)+" Folder in sd card", Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    Toast.makeText(getApplicationContext(),"Your Image is all ready stored in "+getResources().getString(R.string.folder)+" Folder in sd card",Toast.LENGTH_SHORT).show();

                }
            }
        });
    }
}
