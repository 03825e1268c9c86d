/*
 * Runs a full-screen editor that shows a blurred copy of the picture handed over in Utils.bits and
 * layers a wScratchView over it holding a composite bitmap. onCreate binds views, starts ad
 * loading and runs LoadImage, which shows a spinner, builds 28 filter thumbnails in
 * addBlurArtisticThumbToHs and then applies the default blur through deFault_blur. A thumbnail
 * tap, Size or Reset rebuilds a composite from img_low's current pixels and the scratch layer, and
 * blurImage hands its result back through the static outputBitmap field. Undo and redo move Path
 * objects between scratchView.mPathList and moldPathList. OK flattens both layers to PNG bytes in
 * Utils.bytearray and opens DsplayImage.
 */
package demo1.gautam.com.dslr;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.Ragnarok.BitmapFilter;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.jabistudio.androidjhlabs.filter.BoxBlurFilter;
import com.jabistudio.androidjhlabs.filter.GaussianFilter;
import com.jabistudio.androidjhlabs.filter.MotionBlurOp;
import com.jabistudio.androidjhlabs.filter.SmartBlurFilter;
import com.jabistudio.androidjhlabs.filter.util.AndroidUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Handles the toolbar and panel buttons itself through onClick. The static Bitmap fields below are
 * shared slots that the helper methods overwrite on each call, so reading one gives only the
 * latest result.
 */
public class SplashMainEdit extends AppCompatActivity implements View.OnClickListener {
    FrameLayout frameLayout;
    ImageView img_gray;
    ImageView origional;
    /**
     * pd is the short-lived Loading dialog that each thumbnail run and each filter tap replaces.
     * pDialog is the startup spinner managed by onCreateDialog1.
     */
    ProgressDialog pd;
    HorizontalScrollView scrollview;
    SeekBar seekbar;
    Animation Anim;
    int width2,height2;
    ProgressDialog pDialog;
    /**
     * Holds img_low's drawing-cache snapshot, rescaled, as the lower layer of each composite.
     */
    static Bitmap bit;
    /**
     * Holds the scratch layer rescaled to mybitmap's size; each composite draws it over bit.
     */
    static Bitmap imgoverbitmap;
        private LinearLayout TopLayout;
    private LinearLayout bottom;
    private LinearLayout Include_Effect_Filter;
    private LinearLayout Include_sliderView;
    /**
     * Edge length in pixels of each thumbnail cell, its image and its label. It is set in
     * addBlurArtisticThumbToHs.doInBackground before any cell is posted.
     */
    int hMinus;
    /**
     * Thumbnail extraction size in pixels, converted by findViewById from the thumb_size integer
     * resource given in dp.
     */
    private int wdpx;
    private int htpx;
            Path path;

    /**
     * Working copy of the source picture. onCreate takes it from Utils.bits, and the layout
     * listener replaces it with a copy stretched to the frame's measured size. The composites are
     * sized to it.
     */
    Bitmap mybitmap;
    ImageView img_low;
    ImageButton seeking_close;
    ImageButton effect_close;

    LinearLayout ll_filter_hv;

    ImageView pogo;
    ImageView img_back;
    ImageView img_undo;
    ImageView img_redo;
    ImageView img_right;
    ImageView img_reset;
    ImageView img_size;
    ImageView img_blur;
    wScratchView scratchView;

    /**
     * The composite built from bit and imgoverbitmap. After a blur or a size change it also
     * becomes scratchView's scratch bitmap.
     */
    static Bitmap bmp;
    /**
     * Last result of scaleBitmap; each call overwrites it.
     */
    static Bitmap scaledBitmap;




    private float startX = 0;
    private float startY = 0;

    private static final float BLUR_RADIUS = 7.5f;
    private static final float BITMAP_SCALE = 1.0f;

    private boolean mScratchStart = false;
    private boolean reset_clicked = false;
    private boolean size_clicked = false;
    private boolean blur_clicked = false;

    /**
     * Holds paths removed by undo, with the most recent last. Redo takes from the end, so undo and
     * redo behave as a pair of stacks.
     */
    public List<Path> moldPathList= new ArrayList<Path>();
    /**
     * Written by getResizedBitmap. This is how blurImage's result reaches its callers: they read
     * this field rather than blurImage's return value.
     */
    static Bitmap outputBitmap;
    static Bitmap bitmap;
    /**
     * Last result of doGreyscale.
     */
    static Bitmap bmOut;
    /**
     * Fallback interstitial. It is created only when the Google interstitial in iad fails to load,
     * and stays null otherwise.
     */
    InterstitialAd iadf =null;
    com.google.android.gms.ads.InterstitialAd iad=null;

    /**
     * Handles taps on filter thumbnails; each tag is the index 0..27 set in
     * addBlurArtisticThumbToHs. The AsyncTask does nothing in the background: all bitmap work runs
     * in onPostExecute on the UI thread, between showing and dismissing pd.
     */
    View.OnClickListener onBlurArtisticClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final int id = (Integer) v.getTag();
            new AsyncTask<Void, Void, Bitmap>() {
                @Override
                protected void onPreExecute() {
                    pd = new ProgressDialog(SplashMainEdit.this);
                    pd.setMessage("Loading...");
                    pd.setCancelable(false);
                    pd.show();
                }

                @Override
                protected Bitmap doInBackground(Void... params) {
                    return null;
                }

                @Override
                protected void onPostExecute(Bitmap result) {
                    // Builds the composite: img_low's current pixels underneath and scratchView's
                    // bitmap on top. For a 720x1280 mybitmap, both layers are scaled to 720x1280
                    // and drawn at the origin.
                    bmp = Bitmap.createBitmap(mybitmap.getWidth(), mybitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    imgoverbitmap = scaleBitmap(scratchView.getBitmap(), mybitmap.getWidth(), mybitmap.getHeight());

                    Canvas canvas = new Canvas(bmp);
                    // The drawing cache must be enabled and built before getDrawingCache returns
                    // img_low's rendered pixels. It is turned off again once the new image is set.
                    img_low.setDrawingCacheEnabled(true);
                    img_low.buildDrawingCache();
                    bit = img_low.getDrawingCache();
                    bit = scaleBitmap(bit, mybitmap.getWidth(), mybitmap.getHeight());
                    canvas.drawBitmap(bit, 0, 0, null);
                    canvas.drawBitmap(imgoverbitmap, 0, 0, null);
                    Log.d("getedid", String.valueOf(id));
                    // each thumbnail tag is the blurImage mode of the same number
                    if (id >= 0 && id <= 27) {
                        // The result is picked up from outputBitmap below, not from the return
                        // value.
                        blurImage(bmp, id);
                    }
                    bottom.setVisibility(View.VISIBLE);
                    // If id was outside 0..27, outputBitmap still holds the previous blur result,
                    // which is rescaled and shown again.
                    outputBitmap = Bitmap.createScaledBitmap(outputBitmap, mybitmap.getWidth(), mybitmap.getHeight(), false);
                    img_low.setImageBitmap(outputBitmap);
                    // scratchView is reset and reseeded with bmp, which already contains the
                    // previous scratch layer's pixels.
                    scratchView.resetView();
                    scratchView.setScratchAll(false);
                    scratchView.setScratchBitmap(bmp);
                    reset_clicked = false;
                    img_low.setDrawingCacheEnabled(false);
                    pd.dismiss();
                    // After a filter is applied, the thumbnail strip closes with the 200 ms close
                    // animation.
                    if (Include_Effect_Filter.getVisibility() == View.VISIBLE) {
                        Include_Effect_Filter.setVisibility(View.GONE);
                        Anim = AnimationUtils.loadAnimation(SplashMainEdit.this, R.anim.close_menu);
                        Anim.setDuration(200);
                        Include_Effect_Filter.startAnimation(Anim);
                    }
                }
            }.execute();
        }
    };

    /**
     * Order matters here. The layout must be set before findViewById binds views, and mybitmap
     * must be read from Utils.bits before the layout listener or LoadImage touch it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to come before setContentView, because window features can't be
        // requested once content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_effect);
        loadInterstitialAd();


        mybitmap = Utils.bits;

        findViewById();

        // Runs after a layout pass, when frameLayout has a measured size. The listener removes
        // itself first, so later layouts don't stretch the picture again.
        TopLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
             public void onGlobalLayout() {
                // removeGlobalOnLayoutListener is the pre-Jelly Bean name of the same call.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    TopLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    TopLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                 width2= frameLayout.getMeasuredWidth();
                 height2=frameLayout.getMeasuredHeight();

                // Stretches without keeping the aspect ratio: a 1000x1000 picture in a 1080x1500
                // frame becomes 1080x1500.
                mybitmap=getStretchedBitmap(mybitmap,width2,height2);

            }
        });
        // Until the layout listener fires, these hold the unstretched picture size.
        width2=mybitmap.getWidth();
        height2=mybitmap.getHeight();
        Log.d("heightof",String.valueOf(mybitmap.getHeight()));



        // LoadImage ignores this argument; its steps read the mybitmap field directly.
        new LoadImage().execute(mybitmap);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
    /**
     * Requests a Google interstitial; if that load fails, the listener creates and loads the
     * fallback iadf. The OK button calls this again, which replaces iad with a fresh request.
     */
    public void loadInterstitialAd() {
        iad = new com.google.android.gms.ads.InterstitialAd(this);
        iad.setAdUnitId(getString(R.string.interstitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        iad.loadAd(adRequest);
        iad.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                iadf = new InterstitialAd(SplashMainEdit.this, getString(R.string.Finterstitial));
                iadf.loadAd();

            }
        });
    }

    /**
     * Scales with bilinear filtering to exactly the given size, ignoring the aspect ratio.
     */
    public Bitmap getStretchedBitmap(Bitmap image, int bitmapWidth, int bitmapHeight) {
        Log.d("width",String.valueOf(bitmapWidth));
        Log.d("height",String.valueOf(bitmapHeight));
        return Bitmap.createScaledBitmap(image, bitmapWidth, bitmapHeight, true);
    }

    /**
     * Takes no arguments, so it is an overload beside Activity.findViewById(int), and the calls
     * inside resolve to the Activity method. It must run after setContentView.
     */
    private void findViewById() {

        pogo = findViewById(R.id.pogo);
        frameLayout=findViewById(R.id.frame);
        bottom = findViewById(R.id.botom);
        ll_filter_hv = findViewById(R.id.filterlayout);
        TopLayout = findViewById(R.id.toplinear);
        img_gray = findViewById(R.id.gray);

        origional = findViewById(R.id.original);
        seekbar = findViewById(R.id.slider_view_seek_bar);
        Include_Effect_Filter = findViewById(R.id.include_filter_sliderview);
        Include_sliderView = findViewById(R.id.sliderview);
        scrollview = findViewById(R.id.filter_image_hv_scrollview);
        seeking_close = findViewById(R.id.ib_brush_size_reject);
        seeking_close.setOnClickListener(this);
        effect_close = findViewById(R.id.ib_filter_cancel);
        effect_close.setOnClickListener(this);
        img_back = findViewById(R.id.btn_back_back);
        img_back.setOnClickListener(this);
        img_undo = findViewById(R.id.undo);
        img_undo.setOnClickListener(this);
        img_redo = findViewById(R.id.redo);
        img_redo.setOnClickListener(this);
        img_right = findViewById(R.id.okbtn);
        img_right.setOnClickListener(this);
        img_reset = findViewById(R.id.reset_button);
        img_reset.setOnClickListener(this);
        img_size = findViewById(R.id.size);
        img_size.setOnClickListener(this);

        img_blur = findViewById(R.id.blur);
        img_low = findViewById(R.id.imglow);
        img_blur.setOnClickListener(this);
        scratchView = findViewById(R.id.scratch_view);
        img_back.setOnClickListener(this);

        // Converts the thumb_size resource from dp to pixels; for example, 80 dp on a density-2.0
        // screen gives 160 px. Width and height use the same resource, so thumbnails are square.
        wdpx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, getResources().getInteger(R.integer.thumb_size), getResources().getDisplayMetrics());
        htpx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, getResources().getInteger(R.integer.thumb_size), getResources().getDisplayMetrics());
        // The brush preview starts at 15x15 px; the size slider later resizes it.
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(15,15);
        pogo.setLayoutParams(layoutParams);


    }

    /**
     * Dispatches by view id each button registered in findViewById.
     */
    @Override
    public void onClick(View v) {
        Log.d("clicked","yes");
            switch (v.getId()) {
                case R.id.btn_back_back:
                    onBackPressed();
                    break;
                case R.id.undo:
                    // Undo moves the newest path from scratchView's list onto moldPathList;
                    // invalidate then redraws the view without it.
                    int sizeofarray=scratchView.mPathList.size();
                    if(sizeofarray>0) {
                        moldPathList.add(scratchView.mPathList.remove(sizeofarray - 1));
                    }else {
                        Toast.makeText(getApplicationContext(),"Can't Undo More",Toast.LENGTH_SHORT).show();
                    }
                    scratchView.invalidate();
                    break;
                case R.id.redo:
                    // Redo moves the newest undone path back. With nothing undone, it only shows a
                    // toast.
                    if(moldPathList.size()>0) {
                        scratchView.mPathList.add(moldPathList.remove(moldPathList.size() - 1));
                    }else {
                        Toast.makeText(getApplicationContext(),"Can't Redo More",Toast.LENGTH_SHORT).show();
                    }
                    scratchView.invalidate();
                    break;
                case R.id.okbtn:
                    loadInterstitialAd();
                    bmp = Bitmap.createBitmap(mybitmap.getWidth(), mybitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    // Captures the scratch layer by drawing the view into b at the view's own
                    // size, then scales it to mybitmap's size.
                    Bitmap b= Bitmap.createBitmap(scratchView.getWidth(), scratchView.getHeight(), Bitmap.Config.ARGB_8888);
                    scratchView.draw(new Canvas(b));
                    imgoverbitmap =scaleBitmap(b,mybitmap.getWidth(),mybitmap.getHeight());

                    Canvas canvas = new Canvas(bmp);
                    img_low.setDrawingCacheEnabled(true);
                    img_low.buildDrawingCache();
                    bit = img_low.getDrawingCache();

                     // Here the lower layer is scaled to img_low's own width and height, not
                     // mybitmap's, before both layers are drawn at the origin of bmp.
                     bit=scaleBitmap(bit,img_low.getWidth(),img_low.getHeight());

                    canvas.drawBitmap(bit, 0, 0, null);
                    canvas.drawBitmap(imgoverbitmap, 0, 0, null);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality argument of 100 has no effect. The bytes are
                    // left in the static Utils.bytearray rather than put in the Intent.
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    Utils.bytearray = stream.toByteArray();


                    startActivity(new Intent(this, DsplayImage.class));


                    img_low.setDrawingCacheEnabled(false);


                    break;
                // Reset discards edits. Both panels close, img_low and the scratch layer get the
                // untouched mybitmap, and deFault_blur then blurs again from that state.
                case R.id.reset_button:
                    Include_sliderView.setVisibility(View.GONE);
                    Include_Effect_Filter.setVisibility(View.GONE);

                    img_size.setImageResource(R.drawable.size_unpresed);
                    img_reset.setImageResource(R.drawable.reset_presed);
                    img_blur.setImageResource(R.drawable.blur_unpresed);
                    scratchView.setVisibility(View.VISIBLE);
                    reset_clicked = true;
                    scratchView.resetView();
                    scratchView.setScratchAll(false);
                    img_low.setImageBitmap(mybitmap);
                    scratchView.setScratchBitmap(mybitmap);
                    deFault_blur();


                    break;
                // Size toggles the brush slider. It then flattens the current display and the
                // scratch layer into bmp and reseeds scratchView with it, like a filter tap but
                // without blurring.
                case R.id.size:
                    bottom.setVisibility(View.GONE);
                    img_size.setImageResource(R.drawable.size_presed);
                    img_reset.setImageResource(R.drawable.reset_unpresed);
                    img_blur.setImageResource(R.drawable.blur_unpresed);
                    size_clicked = true;
                    scratchView.setVisibility(View.VISIBLE);

                    BrushSize_seekbar_open_close();
                    // The slider starts at the current reveal size.
                    seekbar.setProgress(scratchView.mRevealSize);
                    Bitmap b1= Bitmap.createBitmap(scratchView.getWidth(), scratchView.getHeight(), Bitmap.Config.ARGB_8888);
                    scratchView.draw(new Canvas(b1));
                    imgoverbitmap =scaleBitmap(b1,mybitmap.getWidth(),mybitmap.getHeight());

                    bmp = Bitmap.createBitmap(mybitmap.getWidth(), mybitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvasSize = new Canvas(bmp);
                    img_low.setDrawingCacheEnabled(true);
                    img_low.buildDrawingCache();
                    bit = img_low.getDrawingCache();


                     bit=scaleBitmap(bit,mybitmap.getWidth(),mybitmap.getHeight());


                    canvasSize.drawBitmap(bit, 0, 0, null);
                    canvasSize.drawBitmap(imgoverbitmap, 0, 0, null);

                    scratchView.resetView();
                    scratchView.setScratchAll(false);
                    scratchView.setScratchBitmap(bmp);


                    blur_clicked = false;
                    reset_clicked = false;
                    size_clicked = false;
                    img_low.setDrawingCacheEnabled(false);
                    // Each Size tap replaces the previous listener with a new one.
                    seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                            // The reveal size follows the slider directly. Only the on-screen
                            // preview square is clamped to at least 10 px: progress 4 gives a
                            // 10x10 preview, progress 30 a 30x30 one.
                            scratchView.setRevealSize(seekbar.getProgress());
                            int size1=progress;
                            if(progress<10) {
                                size1 = 10;
                            }
                            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(size1,size1);
                            pogo.setLayoutParams(layoutParams);

                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {

                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                            // Releasing the slider closes it and brings back the bottom bar.
                            bottom.setVisibility(View.VISIBLE);
                            Include_sliderView.setVisibility(View.GONE);


                        }
                    });

                    break;
                // Blur opens or closes the thumbnail strip, then shows whichever interstitials
                // have been created.
                case R.id.blur:

                    bottom.setVisibility(View.GONE);
                    scratchView.setVisibility(View.VISIBLE);

                    blur_clicked = true;
                    img_size.setImageResource(R.drawable.size_unpresed);
                    img_reset.setImageResource(R.drawable.reset_unpresed);
                    img_blur.setImageResource(R.drawable.blur_presed);
                    Filter_Thumbs_open_close();
                    if (iad != null) {
                        iad.show();

                    }
                    if (iadf != null) {
                        iadf.show();
                    }

                    break;
                // Closing either panel restores the bottom bar; the close animation runs only if
                // the panel was open.
                case R.id.ib_brush_size_reject:
                    bottom.setVisibility(View.VISIBLE);
                    if (Include_sliderView.getVisibility() == View.VISIBLE) {
                        Include_sliderView.setVisibility(View.GONE);
                        Anim = AnimationUtils.loadAnimation(SplashMainEdit.this, R.anim.close_menu);
                        Anim.setDuration(200);
                        Include_sliderView.startAnimation(Anim);
                    }
                    break;
                case R.id.ib_filter_cancel:
                    bottom.setVisibility(View.VISIBLE);
                    if (Include_Effect_Filter.getVisibility() == View.VISIBLE) {
                        Include_Effect_Filter.setVisibility(View.GONE);
                        Anim = AnimationUtils.loadAnimation(SplashMainEdit.this, R.anim.close_menu);

                        Anim.setDuration(200);

                        Include_Effect_Filter.startAnimation(Anim);
                    }

                    break;
                default:
                    break;
            }


    }




    /**
     * Starts the screen's first processing. onPreExecute shows the spinner and starts the
     * thumbnail build, doInBackground does nothing, and onPostExecute loads mybitmap into img_low
     * and scratchView and applies the default blur.
     */
    public class LoadImage extends AsyncTask<Bitmap, Bitmap, Bitmap> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The spinner shown here is dismissed by addBlurArtisticThumbToHs.onPostExecute
            // through onCreateDialog1(1).
            onCreateDialog1(0);
            // Thumbnails come from Utils.tempbitmap, cropped and scaled to wdpx by htpx. execute
            // runs the task's onPreExecute right away, so pd exists before deFault_blur later
            // calls blurImage, which dismisses pd.
            new addBlurArtisticThumbToHs(ThumbnailUtils.extractThumbnail(Utils.tempbitmap, wdpx, htpx)).execute();
        }

        @Override
        protected Bitmap doInBackground(Bitmap... params) {

            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmapp) {
            Log.d("g w",String.valueOf(mybitmap.getHeight())+String.valueOf(mybitmap.getWidth()));


            Log.d("gg ww",String.valueOf(frameLayout.getHeight())+String.valueOf(frameLayout.getWidth()));


            img_low.setImageBitmap(mybitmap);





            scratchView.setScratchBitmap(mybitmap);


           // Blurs the picture just shown, so the screen opens with mode 1 already applied.
           deFault_blur();


        }

    }

    /**
     * Builds the 28 filter thumbnails off the UI thread and posts one labelled cell per filter
     * into ll_filter_hv. Inside this class, its field bmp is the thumbnail source and hides the
     * activity's static bmp.
     */
    private class addBlurArtisticThumbToHs extends AsyncTask<Void, Void, Bitmap> {
        Bitmap bmp;
        String T = null;
        /**
         * Labels indexed by filter number. Each cell is tagged with its index, and thumbnail taps
         * pass that index to blurImage.
         */
        String[] txt = {"Average", "Normal", "Box V", "Gaussian", "Motion", "Pixel", "Stack", "Box H", "Smart",  "Glossy", "Vertical", "Iris", "Oil", "Soft",
                "Gray", "Relief", "Average", "Neaon", "Invert", "Block", "Old", "Sharpen", "Light", "Lomo", "Hdr", "Sketch", "Gotham", "TV"
        };


        public addBlurArtisticThumbToHs(Bitmap bmp) {
            this.bmp = bmp;
        }

        @Override
        protected void onPreExecute() {
            // Clears earlier cells so that a rerun does not append a second set.
            ll_filter_hv.removeAllViewsInLayout();
            ll_filter_hv.refreshDrawableState();
            // pd is created here but not shown; blurImage and the thumbnail click handler later
            // dismiss or replace it.
            pd = new ProgressDialog(SplashMainEdit.this);
            pd.setMessage("Loading...");
            pd.setCancelable(false);
            pd.setCanceledOnTouchOutside(false);

        }

        @Override
        protected Bitmap doInBackground(Void... arg0) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;


            // hMinus comes from opts.outWidth, reduced by 15 when Utils.height is under 1000. The
            // cells below use it for both width and height.
            hMinus = opts.outWidth;
            if (Utils.height < 1000) {
                hMinus -= 15;
            }

            // Each filter is computed on this worker thread; only view creation is posted to the
            // UI thread, once per index.
            for(int i=0;i<txt.length;i++) {
                Bitmap b=null;
                final int pos=i;
                switch (i) {
                    // Previews use their own strengths. Case 1 here blurs with radius 6, while
                    // blurImage uses radius 1. Case 2 here previews a vertical box blur, while
                    // blurImage uses BlurView.doBlur with radius 10.
                    case 0:
                        b=bmp;
                        break;
                    case 1:
                        b=BlurView.doBlur(bmp, 6, true);
                        break;
                    case 2:
                        b=JHLabs_BoxBlurFilter(bmp, 20);
                        break;
                    case 3:
                        b= BitmapFilter.changeStyle(bmp, 15, 1.2);
                        break;
                    case 4:
                        b=BitmapFilter.changeStyle(bmp, 18, 10, 1);
                        break;
                    case 5:
                        b=BitmapFilter.changeStyle(bmp, 6, 9);
                        break;
                    case 6:
                        b=blurNativelyPixels(bmp, 4);
                        break;
                    case 7:
                        b=blurNatively(bmp, 20);
                        break;
                    case 8:
                        b=JHLabs_SmartBlur(bmp);
                         break;
                    case 9:
                        b=JHLabs_GaussianBlur(bmp, 30);
                        break;
                    case 10:
                        b=JHLabs_MotionType1Blur(bmp);
                        break;
                    case 11:
                        b=JHLabs_MotionType2Blur(bmp);
                        break;
                    case 12:
                        b=JHLabs_MotionType3Blur(bmp);
                        break;
                    case 13:
                        b= BitmapFilter.changeStyle(bmp, 4, 8);
                        break;
                    case 14:
                        b= BitmapFilter.changeStyle(bmp, 16);
                        break;
                    case 15:
                        b= BitmapFilter.changeStyle(bmp, 1);
                        break;
                    case 16:
                        b= BitmapFilter.changeStyle(bmp, 3, 5);
                        break;
                    case 17:
                        b= BitmapFilter.changeStyle(bmp, 5, 5);
                        break;
                    case 18:
                        b= BitmapFilter.changeStyle(bmp, 8);
                        break;
                    case 19:
                        b= BitmapFilter.changeStyle(bmp, 9);
                        break;
                    case 20:
                        b= BitmapFilter.changeStyle(bmp, 10);
                        break;
                    case 21:
                        b=  BitmapFilter.changeStyle(bmp, 11, 2);
                        break;
                    case 22:
                        b= BitmapFilter.changeStyle(bmp, 12, 0);
                        break;
                    case 23:
                        b= BitmapFilter.changeStyle(bmp, 13);
                        break;
                    case 24:
                        b= BitmapFilter.changeStyle(bmp, 14);
                        break;
                    case 25:
                        b= BitmapFilter.changeStyle(bmp, 17);
                        break;
                    case 26:
                        b= BitmapFilter.changeStyle(bmp, 19);
                        break;
                    case 27:
                        b= BitmapFilter.changeStyle(bmp, 7);
                        break;


                }
                // Copied into a final local so that the Runnable captures this iteration's bitmap
                // alongside pos.
                final Bitmap thumb = b;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LinearLayout layout = new LinearLayout(getApplicationContext());
                        layout.setOrientation(LinearLayout.VERTICAL);
                        // Each cell is a square of hMinus pixels, with 5 px margins and 4 px
                        // padding.
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(hMinus, hMinus);
                        lp.setMargins(5, 5, 5, 5);
                        layout.setLayoutParams(lp);
                        layout.setGravity(Gravity.CENTER);
                        layout.setPadding(4, 4, 4, 4);
                        ImageView imageView = new ImageView(getApplicationContext());
                        imageView.setLayoutParams(new ViewGroup.LayoutParams(hMinus, hMinus));
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        imageView.setImageBitmap(addWhiteBorder(thumb, 2));

                        // The tag carries the filter index to onBlurArtisticClickListener. Only
                        // the image gets the click listener; the label does not.
                        imageView.setTag(pos);
                        layout.addView(imageView);
                        imageView.setOnClickListener(onBlurArtisticClickListener);
                        TextView txtView = new TextView(getApplicationContext());
                        txtView.setLayoutParams(new ViewGroup.LayoutParams(hMinus, hMinus));
                        txtView.setTextSize(11.5F);
                        txtView.setTextColor(Color.WHITE);
                        txtView.setTag(pos);
                        txtView.setText(txt[pos]);
                        layout.addView(txtView);
                        ll_filter_hv.addView(layout);
                    }
                });
            }



            return null;
        }

        @Override
        protected void onPostExecute(Bitmap result) {

            // Dismisses the spinner that LoadImage.onPreExecute showed.
            onCreateDialog1(1);
        }


    }

    /**
     * Returns a new bitmap larger by borderSize on every side, filled white, with the source drawn
     * inset. A 100x100 source with border 2 gives 104x104, with the picture at (2, 2).
     */
    private Bitmap addWhiteBorder(Bitmap bmp, int borderSize) {
        Bitmap bmpWithBorder = Bitmap.createBitmap(bmp.getWidth() + borderSize * 2, bmp.getHeight() + borderSize * 2, bmp.getConfig());
        Canvas canvas = new Canvas(bmpWithBorder);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bmp, borderSize, borderSize, null);
        return bmpWithBorder;
    }
    /**
     * Toggles the brush slider with the 200 ms open or close animation. Only GONE counts as
     * closed; any other visibility is treated as open.
     */
    protected void BrushSize_seekbar_open_close() {
        if (Include_sliderView.getVisibility() == View.GONE) {
            Include_sliderView.setVisibility(View.VISIBLE);
            Anim = AnimationUtils.loadAnimation(SplashMainEdit.this, R.anim.open_menu);
            Anim.setDuration(200);
            Include_sliderView.startAnimation(Anim);
        } else {
            Include_sliderView.setVisibility(View.GONE);
            Anim = AnimationUtils.loadAnimation(SplashMainEdit.this, R.anim.close_menu);
            Anim.setDuration(200);
            Include_sliderView.startAnimation(Anim);
        }
    }

    /**
     * Id 0 creates and shows a new non-cancelable spinner in pDialog; id 1 dismisses pDialog, so a
     * 1 must follow a 0. Other ids do nothing, and only id 0 returns the dialog.
     */
    protected Dialog onCreateDialog1(int id) {
        switch (id) {
            case 0:
                pDialog = new ProgressDialog(this);
                pDialog.setMessage("Loading");
                pDialog.setProgress(2);
                pDialog.setMax(100);
                pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

                pDialog.setCancelable(false);
                pDialog.setCanceledOnTouchOutside(false);
                pDialog.getVolumeControlStream();
                pDialog.show();

                return pDialog;
            case 1:
                pDialog.dismiss();
        }
        return null;
    }

    /**
     * Toggles the thumbnail strip the same way BrushSize_seekbar_open_close toggles the slider.
     * Afterwards it points Utils.tempbitmap at the current mybitmap.
     */
    private void Filter_Thumbs_open_close() {

        if (Include_Effect_Filter.getVisibility() == View.GONE) {
            Include_Effect_Filter.setVisibility(View.VISIBLE);
            Anim = AnimationUtils.loadAnimation(SplashMainEdit.this, R.anim.open_menu);
            Anim.setDuration(200);
            Include_Effect_Filter.startAnimation(Anim);
        } else {
            Include_Effect_Filter.setVisibility(View.GONE);
            Anim = AnimationUtils.loadAnimation(SplashMainEdit.this, R.anim.close_menu);
            Anim.setDuration(200);
            Include_Effect_Filter.startAnimation(Anim);
        }
        Utils.tempbitmap = mybitmap;
    }


    /**
     * Applies filter mode 1 to a composite of img_low's current pixels and the scratch layer. It
     * shows the blurred result in img_low and reseeds scratchView with the pre-blur composite. It
     * runs at startup from LoadImage and after Reset, and pd must already exist because blurImage
     * dismisses it.
     */
    public void deFault_blur() {
        Utils.tempbitmap = mybitmap;

        bmp = Bitmap.createBitmap(mybitmap.getWidth(), mybitmap.getHeight(), Bitmap.Config.ARGB_8888);
        imgoverbitmap =scaleBitmap(scratchView.getBitmap(),mybitmap.getWidth(),mybitmap.getHeight());

        Canvas canvas = new Canvas(bmp);
        img_low.setDrawingCacheEnabled(true);
        img_low.buildDrawingCache();
        bit = img_low.getDrawingCache();


         bit=scaleBitmap(bit,mybitmap.getWidth(),mybitmap.getHeight());


        canvas.drawBitmap(bit, 0, 0, null);
        canvas.drawBitmap(imgoverbitmap, 0, 0, null);
        blurImage(bmp, 1);

        // outputBitmap was set by blurImage through getResizedBitmap. This forces it to exactly
        // mybitmap's size, without filtering, before it is shown.
        outputBitmap=Bitmap.createScaledBitmap(outputBitmap, mybitmap.getWidth(), mybitmap.getHeight(), false);

        img_low.setImageBitmap(outputBitmap);
        Log.d("outputwidth",String.valueOf(outputBitmap.getWidth()));

        scratchView.resetView();
        scratchView.setScratchAll(false);
        scratchView.setScratchBitmap(bmp);
        img_low.setDrawingCacheEnabled(false);

    }




    /**
     * Draws bkg at one eighth size with bitmap filtering, applies the filter chosen by bit_id to
     * that small copy, then scales it back up, which softens the image further. For an 800x1200
     * input, the filter runs on 100x150 pixels and the result is resized to 800x1200. The result
     * is returned and also left in outputBitmap, and pd must be non-null.
     */
    private Bitmap blurImage(Bitmap bkg, int bit_id) {
        int width = bkg.getWidth();
        int height = bkg.getHeight();
        float scaleFactor = 8;

        Bitmap overlay = Bitmap.createBitmap((int) (width / scaleFactor),
                (int) (height / scaleFactor), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);

        // Scaling the canvas instead of the bitmap lets the single drawBitmap call do the
        // downsample.
        canvas.scale(1 / scaleFactor, 1 / scaleFactor);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bkg, 0, 0, paint);
        // Ids outside 0..27 leave the downsampled overlay unfiltered.
        switch (bit_id) {
            case 0:
                // Mode 0 only copies, so its result is just the image scaled down and back up.
                overlay = overlay.copy(Bitmap.Config.ARGB_8888, true);
                break;
            case 1:
                overlay = BlurView.doBlur(overlay, 1, true);
                break;
            case 2:
                overlay = BlurView.doBlur(overlay, 10, true);
                break;
            case 3:
                overlay = BitmapFilter.changeStyle(overlay, 15, 0.6);
                break;
            case 4:
                overlay = BitmapFilter.changeStyle(overlay, 18, 10, 1);
                break;
            case 5:
                overlay = BitmapFilter.changeStyle(overlay, 6, 2);
                break;
            case 6:
                overlay = blurNativelyPixels(overlay, 2);
                break;
            case 7:
                overlay = blurNatively(overlay, 10);
                break;
            case 8:
                overlay = JHLabs_SmartBlur(overlay);
                break;
            case 9:
                overlay = JHLabs_GaussianBlur(overlay, 15);
                break;
            case 10:
                overlay = JHLabs_MotionType1Blur(overlay);
                break;
            case 11:
                overlay = JHLabs_MotionType2Blur(overlay);
                break;
            case 12:
                overlay = JHLabs_MotionType3Blur(overlay);
                break;
            case 13:
                overlay = BitmapFilter.changeStyle(overlay, 4, 8);
                break;
            case 14:
                overlay = BitmapFilter.changeStyle(overlay, 16);
                break;
            case 15:
                overlay = BitmapFilter.changeStyle(overlay, 1);
                break;
            case 16:
                overlay = BitmapFilter.changeStyle(overlay, 3, 5);
                break;
            case 17:
                overlay = BitmapFilter.changeStyle(overlay, 5, 5);
                break;
            case 18:
                overlay = BitmapFilter.changeStyle(overlay, 8);
                break;
            case 19:
                overlay = BitmapFilter.changeStyle(overlay, 9);
                break;
            case 20:
                overlay = BitmapFilter.changeStyle(overlay, 10);
                break;
            case 21:
                overlay = BitmapFilter.changeStyle(overlay, 11, 2);
                break;
            case 22:
                overlay = BitmapFilter.changeStyle(overlay, 12, 0);
                break;
            case 23:
                overlay = BitmapFilter.changeStyle(overlay, 13);
                break;
            case 24:
                overlay = BitmapFilter.changeStyle(overlay, 14);
                break;
            case 25:
                overlay = BitmapFilter.changeStyle(overlay, 17);
                break;
            case 26:
                overlay = BitmapFilter.changeStyle(overlay, 19);
                break;
            case 27:
                overlay = BitmapFilter.changeStyle(overlay, 7);
                break;


        }
        pd.dismiss();

        return getResizedBitmap(overlay, width, height, true);
    }



    /**
     * Applies a horizontal box blur of the given radius, using the JH Labs filter on an int ARGB
     * array of w*h pixels with premultiplied alpha. The output is a new ARGB_4444 bitmap of the
     * input's size.
     */
    protected Bitmap blurNatively(Bitmap bitmap, int rad) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int bytes[] = AndroidUtils.bitmapToIntArray(ThumbnailUtils
                .extractThumbnail(bitmap, w, h));
        BoxBlurFilter opRad = new BoxBlurFilter();
        opRad.setHRadius(rad);
        opRad.setPremultiplyAlpha(true);
        bytes = opRad.filter(bytes, w, h);
        return (Bitmap.createBitmap(bytes, w, h, Bitmap.Config.ARGB_4444));
    }

    /**
     * Does the same as blurNatively with the same radius.
     */
    protected Bitmap blurNativelyPixels(Bitmap bitmap, int rad) {
        return blurNatively(bitmap, rad);
    }

    /**
     * Applies a smart blur with radius 16 and threshold 34 and returns a new ARGB_4444 bitmap of
     * the input's size.
     */
    protected Bitmap JHLabs_SmartBlur(Bitmap bitmap) {

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int bytes[] = AndroidUtils.bitmapToIntArray(ThumbnailUtils
                .extractThumbnail(bitmap, w, h));
        SmartBlurFilter fSmart = new SmartBlurFilter();
        fSmart.setRadius(16);
        fSmart.setThreshold(34);
        bytes = fSmart.filter(bytes, w, h);
        return (Bitmap.createBitmap(bytes, w, h, Bitmap.Config.ARGB_4444));

    }

    /**
     * Gaussian blur whose radius is intencity: blurImage passes 15 for the small copy, and the
     * thumbnails pass 30.
     */
    protected Bitmap JHLabs_GaussianBlur(Bitmap bitmap, int intencity) {

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        GaussianFilter fGaussian = new GaussianFilter(
                intencity);

        int bytes[] = fGaussian.filter(AndroidUtils.bitmapToIntArray(ThumbnailUtils
                .extractThumbnail(bitmap, w, h)), w, h);
        return (Bitmap.createBitmap(bytes, w, h, Bitmap.Config.ARGB_4444));

    }

    /**
     * Motion blur with only MotionBlurOp's first argument set, to 50.
     */
    protected Bitmap JHLabs_MotionType1Blur(Bitmap bitmap) {

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        MotionBlurOp fMotion = new MotionBlurOp(50, 0, 0, 0);
        int bytes[] = fMotion.filter(AndroidUtils.bitmapToIntArray(ThumbnailUtils
                .extractThumbnail(bitmap, w, h)), w, h); // the blurred image in
        // pixls
        return (Bitmap.createBitmap(bytes, w, h, Bitmap.Config.ARGB_4444));

    }

    /**
     * Motion blur with only the third argument set, to 80.
     */
    protected Bitmap JHLabs_MotionType2Blur(Bitmap bitmap) {

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();


        MotionBlurOp fMotion = new MotionBlurOp(0, 0, 80, 0);



        int bytes[] = fMotion.filter(AndroidUtils.bitmapToIntArray(ThumbnailUtils
                .extractThumbnail(bitmap, w, h)), w, h); // the blurred image in
        // pixls
        return (Bitmap.createBitmap(bytes, w, h, Bitmap.Config.ARGB_4444));

    }

    /**
     * Vertical box blur, the counterpart of blurNatively's horizontal one.
     */
    protected Bitmap JHLabs_BoxBlurFilter(Bitmap bitmap, int intencity) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        int bytes[] = AndroidUtils.bitmapToIntArray(ThumbnailUtils
                .extractThumbnail(bitmap, w, h));
        BoxBlurFilter opRad = new BoxBlurFilter();
        opRad.setVRadius(intencity);
        opRad.setPremultiplyAlpha(true);
        bytes = opRad.filter(bytes, w, h);
        return (Bitmap.createBitmap(bytes, w, h, Bitmap.Config.ARGB_4444));

    }

    /**
     * Motion blur with only the fourth argument set, to 0.9.
     */
    protected Bitmap JHLabs_MotionType3Blur(Bitmap bitmap) {

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        MotionBlurOp fMotion = new MotionBlurOp(0, 0, 0, .9f);
        int bytes[] = fMotion.filter(AndroidUtils.bitmapToIntArray(ThumbnailUtils
                .extractThumbnail(bitmap, w, h)), w, h); // the blurred image in
        // pixls
        return (Bitmap.createBitmap(bytes, w, h, Bitmap.Config.ARGB_4444));

    }
    /**
     * Scales bm by newWidth/width and newHeight/height with filtering; 100x150 to 800x1200 gives
     * factors of 8.0 on both axes. The result also overwrites outputBitmap.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight, boolean isNecessaryToKeepOrig) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = (float) newWidth / width;
        float scaleHeight = (float) newHeight / height;
        // create a matrix for the manipulation
        Matrix matrix = new Matrix();
        // resize the bit map
        matrix.postScale(scaleWidth, scaleHeight);
        // recreate the new Bitmap
        outputBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        return outputBitmap;
    }
    /**
     * Draws the source through a scale matrix onto a fresh ARGB_8888 bitmap of exactly newWidth by
     * newHeight. For example, 360x640 to 720x1280 uses a scale of 2.0 on both axes.
     */
    public static Bitmap scaleBitmap(Bitmap bitmapToScale, int newWidth, int newHeight) {
        scaledBitmap = Bitmap.createBitmap(newWidth, newHeight,Bitmap.Config.ARGB_8888);
        float scaleX = (float) newWidth / bitmapToScale.getWidth();
        float scaleY  = (float) newHeight / bitmapToScale.getHeight();

        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY, 0, 0);

        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(matrix);
        canvas.drawBitmap(bitmapToScale, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));

        return scaledBitmap;
    }
    /**
     * Converts to grey with weights 0.299, 0.587 and 0.114 and keeps alpha. Red 200, green 100,
     * blue 50 gives 59.8 + 58.7 + 5.7 = 124.2, truncated to 124. It reads and writes one pixel at
     * a time, and the result also lands in static bmOut.
     */
    public static Bitmap doGreyscale(Bitmap myBitmap) {
        bmOut = Bitmap.createBitmap(myBitmap.getWidth(),
                myBitmap.getHeight(), myBitmap.getConfig());
        int A, R, G, B;
        int pixel;
        int width = myBitmap.getWidth();
        int height = myBitmap.getHeight();
        for (int x = 0; x < width; ++x) {
            for (int y = 0; y < height; ++y) {
                // get pixel color
                pixel = myBitmap.getPixel(x, y);
                A = Color.alpha(pixel);
                R = Color.red(pixel);
                G = Color.green(pixel);
                B = Color.blue(pixel);


                int grey = (int) (0.299 * R + 0.587 * G + 0.114 * B);
                R = grey;
                G = grey;
                B = grey;


                bmOut.setPixel(x, y, Color.argb(A, R, G, B));


            }
        }
        return bmOut;
    }

    /**
     * Back first closes whichever panel is open, the thumbnail strip before the slider, and leaves
     * the activity only when neither is visible.
     */
    @Override public void onBackPressed() {
        if (Include_Effect_Filter.getVisibility() == View.VISIBLE) {
            Include_Effect_Filter.setVisibility(View.GONE);
            bottom.setVisibility(View.VISIBLE);


        } else if (Include_sliderView.getVisibility() == View.VISIBLE) {
            Include_sliderView.setVisibility(View.GONE);
            bottom.setVisibility(View.VISIBLE);

        } else {


            super.onBackPressed();

        }
    }
}
