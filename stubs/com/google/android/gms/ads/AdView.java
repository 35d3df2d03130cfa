// Stand-in for the ad service's banner view: the ad service is not rebuilt here. It shows
// nothing and loads nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public void loadAd() {
    }
}
