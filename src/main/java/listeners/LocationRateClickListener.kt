/*
 * Routes one MainActivity button by its case number. Case 0 hands the current location screen to
 * startIfGpsEnabled. Any other value opens the store page for the running app's package through a
 * market: scheme view intent.
 */
package listeners

import android.content.Intent
import android.net.Uri
import android.view.View
import com.aldatra.mobile.id.locator.number.CloneAllActivities.CurrentLocationActivity
import com.allelio.locationtraker.MainActivity

/** MainActivity: case 0 opens the current location (GPS needed), case 1 the app's store page. */
class LocationRateClickListener(@JvmField val activity: MainActivity, @JvmField val _case: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (_case) {
            0 -> activity.startIfGpsEnabled(CurrentLocationActivity::class.java)
            else -> activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName))
            )
        }
    }
}
