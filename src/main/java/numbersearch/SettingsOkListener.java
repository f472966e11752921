/*
 * Answers a dialog's Ok by starting ACTION_MANAGE_WRITE_SETTINGS with a package: URI built from
 * the activity's own package name. That opens the write-settings permission page for this app
 * rather than the general list.
 */
package numbersearch;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.aldatra.mobile.id.locator.number.CloneNumberSearch.SearchNumberActivity;

/** The write-settings dialog's Ok: opens the system screen that grants it to this app. */
public final class SettingsOkListener implements DialogInterface.OnClickListener {
    public final SearchNumberActivity activity;

    public SettingsOkListener(SearchNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                Uri.parse("package:" + this.activity.getPackageName())));
    }
}
