// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): no ads are served.
package com.google.android.gms.ads;

public final class MobileAds {
    private MobileAds() {
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }
}
