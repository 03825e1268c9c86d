// Stand-in for the Google Mobile Ads SDK (not served here): no ad network is reached.
package com.google.android.gms.ads;

public final class AdSize {
    /**
     * No dimensions here; the SDK's BANNER is 320 by 50.
     */
    public static final AdSize BANNER = new AdSize();
}
