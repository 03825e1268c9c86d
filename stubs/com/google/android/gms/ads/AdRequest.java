// Stand-in for the Google Mobile Ads SDK (not served here): no ad network is reached.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    public static class Builder {
        /**
         * Builds an empty request; the SDK's builder also takes keywords.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }

    /**
     * Later on the main thread, tells the listener that the request failed, as a device without
     * an ad network would; the holder gives its listener at that time, set after loadAd or not.
     */
    static void failLater(final AdView adView, final InterstitialAd interstitialAd) {
        // Every request fails here, always with the network error code, and the failure arrives
        // only after loadAd returns.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = adView != null ? adView.listener : interstitialAd.listener;
                if (listener != null) {
                    listener.onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
                }
            }
        });
    }
}
