/*
 * Routes one MainActivity button by its case number. Case 0 starts the device info screen
 * directly. Any other value shares a store link as plain text through a chooser titled "Share
 * via".
 */
package listeners

import android.content.Intent
import android.view.View
import com.allelio.locationtraker.MainActivity
import com.allelio.locationtraker.activities.DeviceInfoActivity

/** MainActivity: case 0 opens the device info, case 1 shares the app's store link. */
class DeviceInfoShareClickListener(@JvmField val activity: MainActivity, @JvmField val _case: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (_case) {
            0 -> activity.startActivity(Intent(activity, DeviceInfoActivity::class.java))
            else -> {
                val share = Intent(Intent.ACTION_SEND)
                share.type = "text/plain"
                // The shared text is the store details address with the running app's package name
                // appended as its id, so it follows whatever package is installed.
                share.putExtra(
                    Intent.EXTRA_TEXT,
                    "https://play.google.com/store/apps/details?id=" + activity.packageName
                )
                activity.startActivity(Intent.createChooser(share, "Share via"))
            }
        }
    }
}
