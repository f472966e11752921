// Stand-in for Google Mobile Ads' banner AdView: an empty view inflated from layouts; no ad loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        // No ad ever loads; the banner stays empty.
    }
}
