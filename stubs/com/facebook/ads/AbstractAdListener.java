// Stand-in for the Facebook Audience Network SDK (not served here): nothing ever loads, so
// nothing calls this listener.
package com.facebook.ads;

public abstract class AbstractAdListener {
    /**
     * The SDK's class also has onError and other callbacks.
     */
    public void onAdLoaded(Ad ad) {
    }
}
