// Stand-in for the ad service's interstitial: the ad service is not rebuilt here. The reader only
// declares a field of this type; it shows nothing.
package com.google.android.gms.ads.doubleclick;

public class PublisherInterstitialAd {
}
