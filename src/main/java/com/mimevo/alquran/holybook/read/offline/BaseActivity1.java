package com.mimevo.alquran.holybook.read.offline;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdView;

/**
 * Base of the screens that carry a banner. Subclasses set their own content view after
 * requestWindowFeature, so onCreate here sets none.
 */
public abstract class BaseActivity1 extends FragmentActivity {

    private AdView adView;

    protected abstract int getLayoutResourceId();

    protected void loadBannerAd() {
        adView = new AdView(this);
        adView.loadAd();
    }

    protected void refreshAd() {
        if (adView == null) {
            loadBannerAd();
        } else {
            adView.loadAd();
        }
    }
}
