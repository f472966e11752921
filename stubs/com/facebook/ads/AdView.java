// Stand-in for Facebook Audience Network's banner AdView: an empty view; no ad loads.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
        // No ad ever loads; the banner stays empty.
    }
}
