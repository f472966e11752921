/*
 * Opens the system location settings from a dialog button; the dialog and the button index are
 * ignored, so any button wired to it does the same.
 */
package listeners

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings

/** The GPS dialog's Enable: opens the location settings. */
class EnableGpsListener(@JvmField val activity: Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }
}
