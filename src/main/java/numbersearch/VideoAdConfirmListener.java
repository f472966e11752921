/*
 * Passes a dialog's Ok on to NumberActivity's num_ad_launch; the dialog and the button index are
 * not used, so the activity decides what follows.
 */
package numbersearch;

import android.content.DialogInterface;

import com.aldatra.mobile.id.locator.number.CloneNumberSearch.NumberActivity;

/** The video-ad dialog's Ok: the search goes on. */
public final class VideoAdConfirmListener implements DialogInterface.OnClickListener {
    public final NumberActivity activity;

    public VideoAdConfirmListener(NumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.num_ad_launch();
    }
}
