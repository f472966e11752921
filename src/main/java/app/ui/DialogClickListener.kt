/*
 * Handles clicks for five hosts, with _case choosing which one current is cast to. Case 0 opens
 * number entry from FinderNumberActivity and case 1 runs an ActionPanel's secondary callback.
 * Cases 2 and 3 close a rating dialog. Any other case handles the pending offer in
 * RelaunchPremiumActivity.
 */
package app.ui

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.aldatra.mobile.id.locator.number.CloneAllActivities.FinderNumberActivity
import com.allelio.locationtraker.activities.NumberDetialsInfoActivity
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.ui.rate.RateBarDialog
import com.zipoapps.premiumhelper.ui.rate.RateDialog
import com.zipoapps.premiumhelper.ui.relaunch.RelaunchPremiumActivity
import common.ActionPanel
import kotlinx.coroutines.launch
import relaunch.ConfigurableViewHook

class DialogClickListener(@JvmField val current: Any, @JvmField val _case: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (_case) {
            0 -> {
                val findNumberActivity = (current as FinderNumberActivity)

                findNumberActivity.startActivity(
                    Intent(
                        findNumberActivity,
                        NumberDetialsInfoActivity::class.java
                    )
                )
            }
            1 -> {
                val bottomDialog = (current as ActionPanel)
                // Whatever the click does lives in the panel's onSecondaryClick lambda. Nothing
                // else runs here.
                bottomDialog.onSecondaryClick.invoke()

            }
            2 -> {
                val bsdRate = (current as RateBarDialog)

                // This only closes the dialog. Unlike case 3, no answer is recorded.
                bsdRate.dismissAllowingStateLoss()
            }
            3 -> {
                val bsdRate = (current as RateDialog)

                // The negative answer is recorded before dismissal. dismissAllowingStateLoss still
                // closes the dialog if the host has already saved its state.
                PremiumHelper.getInstance().rateHelper.onRateAnswer("negative")
                bsdRate.dismissAllowingStateLoss()
            }
            else -> {
                val relaunchActivity = (current as RelaunchPremiumActivity)

                // Nothing happens while k is null. Otherwise m receives the source and the offer's
                // SKU, and then ConfigurableViewHook starts on the activity's scope.
                relaunchActivity.k?.let { offer ->
                    relaunchActivity.premiumHelper.analytics.m(
                        relaunchActivity.source,
                        offer.getSku()
                    )
                    relaunchActivity.lifecycleScope.launch(
                        block = ConfigurableViewHook(relaunchActivity, null)
                    )
                }
            }
        }
    }
}
