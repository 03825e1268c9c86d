// Stand-in for the Facebook Audience Network SDK (not served here): nothing ever loads, so
// show() shows nothing.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
    }

    public void setAdListener(AbstractAdListener listener) {
    }

    /**
     * Always false; the listener is ignored.
     */
    public boolean show() {
        return false;
    }
}
