/*
 * Most branches close the cast activity. Cases 0 to 4 and 9 call finish on six different screens.
 * The rest run an ActionPanel's primary callback, open a ListSelector's dialog, accept a positive
 * rating in RateDialog, or call l on StartLikeProActivity. Case 8 depends on order: the follow-up
 * coroutine is launched and the answer recorded before answered is set and the dialog is
 * dismissed.
 */
package app.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.allelio.locationtraker.activities.CompassActivity
import com.aldatra.mobile.id.locator.number.CloneAllActivities.CurrentLocationActivity
import com.allelio.locationtraker.activities.DeviceInfoActivity
import com.allelio.locationtraker.activities.MapActivity
import com.allelio.locationtraker.activities.NumberDetialsInfoActivity
import com.vungle.ads.l0_2
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.ui.rate.RateDialog
import com.zipoapps.premiumhelper.ui.relaunch.RelaunchPremiumActivity
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity
import common.ActionPanel
import helpers.SelectorHelper
import kotlinx.coroutines.launch
import ratings.PositiveRateAction
import selector.ListSelector

// One listener shared by several screens; _case picks the action for the host in current.
class MultiClickListener(@JvmField val current: Any, @JvmField val _case: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (_case) {
            0 -> {
                val compassActivity = (current as CompassActivity)
                compassActivity.finish()
            }
            1 -> {
                val currentLocationActivity = (current as CurrentLocationActivity)
                currentLocationActivity.finish()
            }
            2 -> {
                val deviceInfoActivity = (current as DeviceInfoActivity)
                deviceInfoActivity.finish()
            }
            3 -> {
                val mapActivity = (current as MapActivity)
                mapActivity.finish()
            }
            4 -> {
                val numberDetailsInfoActivity = (current as NumberDetialsInfoActivity)
                numberDetailsInfoActivity.finish()
            }
            // This branch is written out of numeric order, but when matches by value, so 9 still
            // reaches it.
            9 -> {
                val relaunchActivity = (current as RelaunchPremiumActivity)
                relaunchActivity.finish()
            }
            5 -> {
                // Calls the static l0_2.d with current cast to l0_2 and the clicked view.
                l0_2.d(current as l0_2, view)
            }
            6 -> {
                val bottomDialog = (current as ActionPanel)
                bottomDialog.onPrimaryClick.invoke()
            }
            7 -> run {
                with((current as ListSelector)) {
                    // SelectorHelper.bindSelection applies an existing selection before the dialog
                    // opens. With no selection, the list opens without it.
                    selection?.let { SelectorHelper.bindSelection(this, it) }

                    // Before showing, the list is scrolled back to the first item after any
                    // header. If listView is null, this step is skipped.
                    listDialog.listView?.run { setSelectionAfterHeaderView() }
                    listDialog.show()
                }
            }
            8 -> {
                val rateDialog = current as RateDialog
                // isRelaunch is true only when arg_rate_source holds exactly "relaunch". Missing
                // arguments or a missing key give false.
                val isRelaunch = rateDialog.arguments?.getString("arg_rate_source", null) == "relaunch"
                val activity = rateDialog.requireActivity()
                // The coroutine runs on the activity's scope, not the dialog's, so it keeps going
                // after the dismissal below.
                activity.lifecycleScope.launch(block = PositiveRateAction(activity, null, isRelaunch))
                PremiumHelper.getInstance().rateHelper.onRateAnswer("positive")
                PremiumHelper.getInstance().analytics.sendEvent("Rate_us_positive")
                // answered is set before dismissAllowingStateLoss, so it is already true when the
                // dialog closes.
                rateDialog.answered = true
                rateDialog.dismissAllowingStateLoss()
            }
            else -> {
                // Every unlisted value, including negatives and anything above 9, lands here.
                val startLikeProActivity = (current as StartLikeProActivity)
                startLikeProActivity.l()
            }
        }
    }
}
