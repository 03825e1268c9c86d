// Stand-in for the Facebook Audience Network SDK (not served here): an empty FrameLayout, of no
// height while it holds no ad; nothing ever loads.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    /**
     * Both arguments are ignored, and loadAd does nothing.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }
}
