/*
 * Dispatches one click handler chosen by kind. Kind 0 shows a country picker dialog on the given
 * fragment manager. Any other kind treats target as the start-like-pro activity and extra as
 * PremiumHelper, and acts on the activity's c_5 when it is set.
 */
package app.ui

import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import countrypicker.CountryPickerDialog
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity
import kotlinx.coroutines.launch

class ClickListener(
    @JvmField val kind: Int,
    @JvmField val target: Any,
    @JvmField val extra: Any
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The casts of target and extra depend on kind, so a mismatched pair throws
        // ClassCastException only when the view is clicked.
        when(kind) {
            0-> {
                val dialog = target as CountryPickerDialog
                val supportFragmentManager = extra as FragmentManager
                dialog.show(supportFragmentManager, "COUNTRY_PICKER")
            }
            else -> {
                val activity = target as StartLikeProActivity
                val premiumHelper = extra as PremiumHelper
                val offer = activity.c_5
                // With no c_5 the click does nothing.
                if (offer != null) {
                    // In debug mode, an empty string from offer.a() calls activity.l() instead of
                    // logging and launching.
                    if (premiumHelper.i.b.isDebugMode && offer.a().length == 0) {
                        activity.l()
                    } else {
                        val p = offer.a()
                        premiumHelper.analytics.m("onboarding", p)
                        activity.lifecycleScope.launch(
                            block = StartLikeProActivity.a(premiumHelper, activity, offer, null)
                        )
                    }
                }
            }
        }

    }
}
