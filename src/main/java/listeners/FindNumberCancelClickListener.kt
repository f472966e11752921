package listeners

import android.app.Dialog
import android.content.Intent
import android.view.View
import com.aldatra.mobile.id.locator.number.CloneAllActivities.FinderNumberActivity
import com.allelio.locationtraker.MainActivity

/**
 * Case 0: current is MainActivity and the number finder opens. Case 1: current is the GPS overlay
 * dialog, which cancel closes.
 */
class FindNumberCancelClickListener(@JvmField val current: Any, @JvmField val _case: Int) :
    View.OnClickListener {
    /**
     * current must match _case: a MainActivity for 0, a Dialog otherwise, or the cast throws
     * ClassCastException.
     */
    override fun onClick(view: View?) {
        when (_case) {
            0 -> {
                val activity = current as MainActivity
                activity.startActivity(Intent(activity, FinderNumberActivity::class.java))
            }
            else -> (current as Dialog).dismiss()
        }
    }
}
