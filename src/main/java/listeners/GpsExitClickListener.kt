package listeners

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.provider.Settings
import android.view.View

/** The GPS overlay's exit: opens the location settings and closes the overlay. */
class GpsExitClickListener(@JvmField val activity: Activity, @JvmField val dialog: Dialog) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // Settings start first; dismissing the overlay afterwards does not stop that start.
        activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        dialog.dismiss()
    }
}
