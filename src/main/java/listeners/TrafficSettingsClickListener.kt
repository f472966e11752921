/*
 * Routes one MainActivity button by its case number. Case 0 hands the traffic finder screen to
 * startIfGpsEnabled. Any other value starts the settings screen directly, with no location check.
 */
package listeners

import android.content.Intent
import android.view.View
import com.aldatra.mobile.id.locator.number.CloneAllActivities.TraficFinderActivity
import com.aldatra.mobile.id.locator.number.CloneSystemInfoDetails.SettingActivity
import com.allelio.locationtraker.MainActivity

/** MainActivity: case 0 opens the traffic finder (GPS needed), case 1 the settings. */
class TrafficSettingsClickListener(@JvmField val activity: MainActivity, @JvmField val _case: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (_case) {
            0 -> activity.startIfGpsEnabled(TraficFinderActivity::class.java)
            else -> activity.startActivity(Intent(activity, SettingActivity::class.java))
        }
    }
}
