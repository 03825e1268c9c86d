/*
 * Draws a cover over the content beneath it and lets the user wipe the cover away with a finger.
 * Each touch gesture becomes one Path in mPathList. onDraw paints the cover into an offscreen
 * layer and strokes every path with a clearing paint, which turns the wiped areas transparent.
 * getScratchedRatio renders the same drawing into a bitmap and counts the transparent pixels. The
 * path list is public, so other code may add or remove strokes, and the change takes effect on the
 * next draw.
 */
package demo1.gautam.com.dslr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Scratch layer of the editor. It draws its overlay (the scratch bitmap scaled to the view, or the
 * drawable, or the colour) and clears every path of mPathList from it with a round stroke
 * mRevealSize wide, so that the view beneath shows through. A finger drag adds a path.
 */
public class wScratchView extends View implements IwScratchView {

    /**
     * Told the scratched ratio when a stroke ends.
     */
    public interface OnScratchCallback {
        void onScratch(float ratio);
    }

    /**
     * A path stays in the list until resetView or outside code removes it, and every path is
     * redrawn on each onDraw.
     */
    public List<Path> mPathList = new ArrayList<Path>();
    public int mRevealSize = 30;

    private Bitmap mScratchBitmap;
    /**
     * A copy of mScratchBitmap scaled to the view's size. It is rebuilt when the size changes or a
     * new bitmap is set.
     */
    private Bitmap mScaledBitmap;
    private Drawable mScratchDrawable;
    private int mOverlayColor = Color.DKGRAY;
    private boolean mBackgroundClickable = true;
    private boolean mScratchable = true;
    private boolean mScratchAll = false;
    private Path mPath;
    private OnScratchCallback mCallback;
    /**
     * FILTER_BITMAP_FLAG smooths the scaled cover bitmap.
     */
    private final Paint mOverlayPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint mEraserPaint = new Paint();

    public wScratchView(Context context) {
        this(context, null);
    }

    public wScratchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // CLEAR mode sets the stroked pixels of the layer to transparent instead of painting over
        // them.
        mEraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mEraserPaint.setStyle(Paint.Style.STROKE);
        mEraserPaint.setStrokeCap(Paint.Cap.ROUND);
        mEraserPaint.setStrokeJoin(Paint.Join.ROUND);
        // Anti-aliasing softens the edges of both the cover and the eraser strokes.
        setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // With mScratchAll set nothing is drawn, so the whole view is transparent and
        // getScratchedRatio returns 1. A view not yet laid out draws nothing either.
        if (mScratchAll || w == 0 || h == 0) {
            return;
        }
        // a layer of its own, so that the eraser clears the overlay only
        int layer = canvas.saveLayer(0, 0, w, h, null);
        // The cover source is chosen by priority: the bitmap first, else the drawable, else the
        // plain colour.
        if (mScratchBitmap != null) {
            if (mScaledBitmap == null || mScaledBitmap.getWidth() != w || mScaledBitmap.getHeight() != h) {
                mScaledBitmap = Bitmap.createScaledBitmap(mScratchBitmap, w, h, true);
            }
            canvas.drawBitmap(mScaledBitmap, 0, 0, mOverlayPaint);
        } else if (mScratchDrawable != null) {
            mScratchDrawable.setBounds(0, 0, w, h);
            mScratchDrawable.draw(canvas);
        } else {
            canvas.drawColor(mOverlayColor);
        }
        // The width is set on every draw, so a new mRevealSize also applies to strokes already
        // made.
        mEraserPaint.setStrokeWidth(mRevealSize);
        for (Path path : mPathList) {
            canvas.drawPath(path, mEraserPaint);
        }
        // Restoring the layer composites the cleared cover onto the canvas.
        canvas.restoreToCount(layer);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mScratchable) {
            // When the view is not scratchable, the event is consumed only if the background is
            // clickable and the normal view handling accepts it.
            return mBackgroundClickable && super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts a new path, so each gesture is one entry that can be removed
                // from the list on its own.
                mPath = new Path();
                mPath.moveTo(event.getX(), event.getY());
                mPathList.add(mPath);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // A move or up event with no earlier down event has no path to extend, so it is
                // skipped.
                if (mPath != null) {
                    mPath.lineTo(event.getX(), event.getY());
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP && mCallback != null) {
                    // The ratio is computed only when the finger lifts, because computing it
                    // renders the whole view.
                    mCallback.onScratch(getScratchedRatio());
                }
                break;
        }
        invalidate();
        return true;
    }

    /**
     * @return the overlay bitmap last given to setScratchBitmap.
     */
    public Bitmap getBitmap() {
        return mScratchBitmap;
    }

    @Override
    public void setOnScratchCallback(OnScratchCallback listener) {
        mCallback = listener;
    }

    @Override
    public void setScratchBitmap(Bitmap overlayBitmap) {
        mScratchBitmap = overlayBitmap;
        // Dropping the cached copy makes the next draw scale the new bitmap.
        mScaledBitmap = null;
        invalidate();
    }

    @Override
    public void setScratchDrawable(Drawable scratchDrawable) {
        // Nulling the bitmap lets the drawable take its place in onDraw's order of sources.
        mScratchBitmap = null;
        mScratchDrawable = scratchDrawable;
        invalidate();
    }

    @Override
    public void setOverlayColor(int overlayColor) {
        mScratchBitmap = null;
        mScratchDrawable = null;
        mOverlayColor = overlayColor;
        invalidate();
    }

    @Override
    public void setBackgroundClickable(boolean clickable) {
        mBackgroundClickable = clickable;
    }

    @Override
    public void setRevealSize(int size) {
        mRevealSize = size;
        invalidate();
    }

    @Override
    public void setAntiAlias(boolean antiAlias) {
        mOverlayPaint.setAntiAlias(antiAlias);
        mEraserPaint.setAntiAlias(antiAlias);
        invalidate();
    }

    @Override
    public void setScratchable(boolean scratchable) {
        // Only touch handling reads this flag; strokes already made stay drawn.
        mScratchable = scratchable;
    }

    @Override
    public void setScratchAll(boolean scratchAllEnabled) {
        mScratchAll = scratchAllEnabled;
        invalidate();
    }

    @Override
    public boolean isScratchable() {
        return mScratchable;
    }

    @Override
    public float getScratchedRatio() {
        // A scale of 1 samples every pixel.
        return getScratchedRatio(1);
    }

    /**
     * Draws the overlay as it stands and counts the transparent share of every granularScale-th
     * pixel, across and down.
     */
    @Override
    public float getScratchedRatio(int granularScale) {
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return 0;
        }
        // onDraw runs on a fresh bitmap, so the count sees exactly what this view shows, with
        // cleared pixels at alpha 0.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        onDraw(new Canvas(bitmap));
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int total = 0;
        int cleared = 0;
        // With granularScale 2 on a 4 by 4 view, only pixels at x and y of 0 and 2 are sampled.
        // That makes total 4, and if two of them are cleared the ratio is 0.5.
        for (int y = 0; y < h; y += granularScale) {
            for (int x = 0; x < w; x += granularScale) {
                total++;
                if (Color.alpha(pixels[y * w + x]) == 0) {
                    cleared++;
                }
            }
        }
        return (float) cleared / total;
    }

    @Override
    public void resetView() {
        mPathList.clear();
        // The cover image or colour is kept; only the strokes and the scratch-all flag are undone.
        mScratchAll = false;
        invalidate();
    }
}
