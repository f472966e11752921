// Stand-in for Google Mobile Ads' banner AdView: an empty FrameLayout inflated from layouts, taking no room; no ad loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        // No ad ever loads; the banner stays empty.
    }
}
