/*
 * Full-screen gallery that lists every entry in the app's folder on external storage in a grid and
 * opens OnlyDisplay for the tapped entry. getFromSdcard fills the shared filePaths list, and an
 * ImageAdapter built over that list feeds the GridView. onResume rescans the folder and installs a
 * fresh adapter, so changes made while the screen was away show up on return. The adapter sits in
 * a static field shared by all instances. onCreate also requests a Google interstitial and a
 * banner with a com.facebook.ads fallback.
 */
package demo1.gautam.com.dslr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import java.util.ArrayList;

public class MyImages extends AppCompatActivity {

    GridView gridView;
    ImageView img_back;
    TextView empty;
    public static ImageAdapter adapter;
    ArrayList<String> filePaths = new ArrayList<String>();// list of file paths
    File[] files;
    AdView adView;
    RelativeLayout relativeLayout;
    com.facebook.ads.AdView adViewf;
    LinearLayout linearLayout;
    private InterstitialAd iad;
    DisplayImageOptions displayimage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        iad=new InterstitialAd(this);
        iad.setAdUnitId(getString(R.string.interstitial));
        AdRequest req=new AdRequest.Builder().build();
        iad.loadAd(req);
        setContentView(R.layout.show_image_grid);
        linearLayout=findViewById(R.id.main);
        findViewById();

        // When the interstitial is already loaded it is shown, and the banner and empty-state
        // setup in the else branch are skipped.
        if (iad.isLoaded())
        {
            iad.show();
        }
        else
        {
            adView=new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(getString(R.string.banner));
            AdRequest request = new AdRequest.Builder().build();
            adView.loadAd(request);
            linearLayout.addView(adView);
            adView.setAdListener(new AdListener()
            {
                @Override
                public void onAdFailedToLoad(int i) {
                    relativeLayout=new RelativeLayout(MyImages.this);
                    RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                    relativeLayout.setLayoutParams(layoutParams);
                    adViewf=new com.facebook.ads.AdView(MyImages.this,getString(R.string.Fbanner), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                    adViewf.loadAd();
                    relativeLayout.addView(adViewf);
                    linearLayout.addView(relativeLayout);
                }
            });

            // filePaths was filled by the getFromSdcard call inside findViewById; an empty or
            // missing folder shows the empty text in place of the grid.
            if (filePaths.size() == 0) {
                empty.setVisibility(View.VISIBLE);
                gridView.setVisibility(View.GONE);

            } else {
                gridView.setVisibility(View.VISIBLE);
                empty.setVisibility(View.GONE);

            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        Log.d("onresume", "yes");
        adapter.notifyDataSetChanged();
        // onResume runs after onCreate and on every return to this screen, so each time the folder
        // is rescanned and the grid gets an adapter over the current listing.
        adapter = new ImageAdapter(this, getFromSdcard());
        gridView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Configures the Universal Image Loader singleton. Its loader threads run below normal
     * priority, memory keeps one size per image, and disk cache names are MD5 hashes. LIFO order
     * loads the most recently requested images first.
     */
    public static void initImageLoader(Context context) {
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                context).threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO).build();
        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config);
    }

    private void findViewById() {
        empty = findViewById(R.id.empty);
        img_back = findViewById(R.id.backtomain);
        gridView = findViewById(R.id.gridView1);
        initImageLoader(this);


        adapter = new ImageAdapter(this, getFromSdcard());
        gridView.setAdapter(adapter);


        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();


            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The path for the tapped position comes from an adapter built over a fresh scan
                // of the folder, so it reflects the current listing.
                Log.d("fname1", new ImageAdapter(getApplicationContext(), getFromSdcard()).getItem(position));

                Log.d("fname1", filePaths.get(position));
               Intent intent=new Intent(MyImages.this,OnlyDisplay.class);
                // OnlyDisplay receives the file path under the "name" extra.
                intent.putExtra("name",new ImageAdapter(getApplicationContext(), getFromSdcard()).getItem(position));
                startActivity(intent);


            }
        });

   }


    // Scan the appropriate folder, returns a list of paths as Strings
    public ArrayList<String> getFromSdcard() {
        // Reads only the top level of the folder. If the folder is missing or not a directory,
        // filePaths keeps its previous contents, which are empty on the first call.
        File file = new File(Environment.getExternalStorageDirectory(),
                getResources().getString(R.string.folder));

        if (file.isDirectory()) {
            // File.listFiles promises no order, so grid order follows whatever the file system
            // returns.
            files = file.listFiles();
            // Cleared before refilling so repeated scans don't duplicate entries. The same list
            // object is returned every time, so an adapter already holding it also sees the new
            // contents.
            filePaths.clear();
            for (File entry : files) {
                filePaths.add(entry.getAbsolutePath());
            }
        }

        return filePaths;
    }


}
