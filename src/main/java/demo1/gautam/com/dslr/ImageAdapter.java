/*
 * Feeds a GridView. The count and the items come straight from the path list, and each cell is an
 * ImageView, reused when the grid offers one. The image loader then fills the cell from the file.
 */
package demo1.gautam.com.dslr;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * The grid's adapter in MyImages: a square cell for each path of the list it is given (the same
 * list that MyImages refills), loaded from that file by Universal Image Loader.
 */
public class ImageAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The list is held, not copied, so changes made to it elsewhere show once the grid redraws.
     */
    private ArrayList<String> mPaths;

    public ImageAdapter(Context context, ArrayList<String> paths) {
        mContext = context;
        mPaths = paths;
    }

    @Override
    public int getCount() {
        return mPaths.size();
    }

    @Override
    public String getItem(int position) {
        return mPaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id moves to another path when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            // three columns: a third of the screen's width each way
            int size = mContext.getResources().getDisplayMetrics().widthPixels / 3;
            imageView = new ImageView(mContext);
            imageView.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        ImageLoader.getInstance().displayImage("file://" + getItem(position), imageView);
        return imageView;
    }
}
