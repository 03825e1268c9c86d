// Stand-in for the Google Mobile Ads SDK (not served here): no ad network is reached.
package com.google.android.gms.ads;

/**
 * Told how an ad request ended; the stand-in only ever reports a failure.
 */
public abstract class AdListener {
    /**
     * The SDK's AdListener has more callbacks, such as onAdClosed.
     */
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
