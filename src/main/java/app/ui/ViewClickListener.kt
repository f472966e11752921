/*
 * Each click runs one of five actions, picked by _case. Case 0 switches DeviceInfoActivity to its
 * network tab, and case 1 opens CompassActivity from FinderNumberActivity. Case 2 closes
 * NumberDetailActivity and case 3 shows a popup menu for a PopupMenuButton. Any other value
 * accepts a top rating in RateBarDialog. As in the sibling listeners, the cast of current is
 * unchecked, so each case only works with its own host.
 */
package app.ui

import android.content.Intent
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.allelio.locationtraker.activities.CompassActivity
import com.allelio.locationtraker.activities.DeviceInfoActivity
import com.aldatra.mobile.id.locator.number.CloneAllActivities.FinderNumberActivity
import com.allelio.locationtraker.activities.NumberDetailActivity
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.ui.rate.RateBarDialog
import `in`.mobilelocation.dad.R
import kotlinx.coroutines.launch
import popup.PopupMenuButton
import ratings.PositiveRateAction

class ViewClickListener(@JvmField val current: Any, @JvmField val _case: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (_case) {
            0 -> {
                val deviceInfoActivity = (current as DeviceInfoActivity)
                val binding = deviceInfoActivity.binding
                binding.tvNetworkDetails.setTextColor(
                    ContextCompat.getColor(
                        deviceInfoActivity, android.R.color.white
                    )
                )
                binding.tvNetworkDetails.setBackgroundResource(R.drawable.blue_button_bg)
                binding.tvByteDetails.setTextColor(ContextCompat.getColor(deviceInfoActivity, android.R.color.black))
                binding.tvByteDetails.background = null
                // This mirrors ActionClickListener case 1: the network panel becomes visible and
                // the byte panel is hidden.
                binding.rlNetworkParent.visibility = View.VISIBLE
                binding.flByteDetails.visibility = View.GONE
            }
            1 -> run {
                val findNumberActivity = (current as FinderNumberActivity)
                findNumberActivity.startActivity(
                    Intent(
                        findNumberActivity,
                        CompassActivity::class.java
                    )
                )
            }
            3 -> {
                val menuButton = (current as PopupMenuButton)
                // view!! throws if the click arrives without a view. The menu is anchored to the
                // clicked view with bottom-left gravity.
                val menu = PopupMenu(view!!.context, view, Gravity.BOTTOM or Gravity.LEFT)
                val listener = menuButton.listener
                // onPrepare runs before show, so any items it adds appear in the menu that opens.
                listener?.onPrepare(menu)

                // SHOW POPUPMENU
                menu.show()

                // When the listener is null, both calls are skipped and a bare, empty menu is still
                // shown.
                listener?.onShown()
            }
            // This branch follows case 3 in the source, but matching is by value, so order does
            // not matter.
            2 -> {
                val numberDetailActivity = current as NumberDetailActivity
                numberDetailActivity.finish()

            }
            else -> {
                val bsdRate = (current as RateBarDialog)
                val activity = bsdRate.requireActivity()
                // This reads a boolean under rate_source, whereas MultiClickListener case 8
                // compares a string under arg_rate_source. Missing arguments or a missing key give
                // false.
                val isRelaunch = bsdRate.arguments?.getBoolean("rate_source", false) ?: false
                activity.lifecycleScope.launch(block = PositiveRateAction(activity, null, isRelaunch))
                PremiumHelper.getInstance().rateHelper.onRateAnswer("positive")
                // rate is called with 5 and "rate" after the positive answer is recorded and
                // before the analytics event.
                bsdRate.rate(5, "rate")
                PremiumHelper.getInstance().analytics.sendEvent("Rate_us_positive")
                // answered is already true when dismissal runs, just as in MultiClickListener case
                // 8.
                bsdRate.answered = true
                bsdRate.dismissAllowingStateLoss()
            }
        }
    }
}
