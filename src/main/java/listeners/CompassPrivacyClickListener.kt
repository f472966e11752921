/*
 * Routes one MainActivity button by its case number. Case 0 hands the compass screen to the
 * activity's startIfGpsEnabled. Any other value opens the address from the ph_privacy_policy_link
 * string with an ACTION_VIEW intent.
 */
package listeners

import android.content.Intent
import android.net.Uri
import android.view.View
import com.allelio.locationtraker.MainActivity
import com.allelio.locationtraker.activities.CompassActivity
import `in`.mobilelocation.dad.R

/** MainActivity: case 0 opens the compass (GPS needed), case 1 the privacy policy. */
class CompassPrivacyClickListener(@JvmField val activity: MainActivity, @JvmField val _case: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (_case) {
            0 -> activity.startIfGpsEnabled(CompassActivity::class.java)
            else -> activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.ph_privacy_policy_link)))
            )
        }
    }
}
