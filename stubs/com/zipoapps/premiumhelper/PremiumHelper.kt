// Stand-in for PremiumHelper (billing, rate dialog, analytics, remote config): plain. Nothing is
// bought, no ad loads; analytics only logs; remote values come from stubs/remote-config.json.
package com.zipoapps.premiumhelper

import android.app.Application
import com.zipoapps.premiumhelper.configuration.RemoteConfig
import com.zipoapps.premiumhelper.configuration.appconfig.PremiumHelperConfiguration
import com.zipoapps.premiumhelper.ui.rate.RateHelper

class PremiumHelper(application: Application, configuration: PremiumHelperConfiguration) {
    @JvmField val analytics = Analytics()
    @JvmField val i = RemoteConfig(configuration)
    @JvmField val rateHelper = RateHelper()
    @JvmField val happyMoment = HappyMoment()

    companion object {
        @JvmField var instance: PremiumHelper? = null

        @JvmStatic
        fun getInstance(): PremiumHelper =
            instance ?: throw IllegalStateException("PremiumHelper is not initialized")

        fun initialize(premiumHelper: PremiumHelper) {
            // Billing and ads would start here; the stand-in has nothing to start.
        }
    }
}
