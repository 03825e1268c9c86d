// Stand-in for the Google Mobile Ads SDK (not served here): an empty FrameLayout, of no height
// while it holds no ad, whose every request fails, since no ad network is reached.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    /**
     * Size and unit ID are ignored here, and loadAd always fails.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public void loadAd(AdRequest request) {
        AdRequest.failLater(this, null);
    }
}
