package numbersearch;

import android.view.View;

import com.aldatra.mobile.id.locator.number.CloneNumberSearch.SearchNumberActivity;

/** SearchNumberActivity's buttons: in map mode they open the map, otherwise they switch to it. */
public final class ViewMapClickListener implements View.OnClickListener {
    public final SearchNumberActivity activity;

    public ViewMapClickListener(SearchNumberActivity activity) {
        this.activity = activity;
    }

    /**
     * Every click, on any view, calls showInterstitialAd; the view passed in is never read.
     */
    @Override
    public final void onClick(View view) {
        this.activity.showInterstitialAd();
    }
}
