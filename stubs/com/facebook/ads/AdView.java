// Stand-in for Facebook Audience Network's banner AdView: an empty FrameLayout, taking no room; no ad loads.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
        // No ad ever loads; the banner stays empty.
    }
}
