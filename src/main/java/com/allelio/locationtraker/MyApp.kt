/*
 * Sets up the PremiumHelper library when the app process starts and creates its shared instance
 * once. onCreate fills a PremiumHelperConfiguration.Builder from string resources and constants:
 * the main SKU, layouts, rate dialog settings, ad unit ids, capping params and legal links. Most
 * of these are written as strings into builder.configMap. It then validates the builder, throwing
 * on the first missing required value, and builds the configuration from it. Next it creates and
 * initializes the PremiumHelper instance under a lock, then runs the init hooks. The order
 * matters: the checks read values only after every write above them.
 */
package com.allelio.locationtraker

import android.app.Application
import com.zipoapps.ads.config.AdManagerConfiguration
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.PremiumHelperInitHooks
import com.zipoapps.premiumhelper.configuration.appconfig.PremiumHelperConfiguration
import com.zipoapps.premiumhelper.performance.StartupPerformanceTracker
import com.zipoapps.premiumhelper.ui.rate.RateHelper
import configuration.Configuration
import `in`.mobilelocation.dad.R
import ratedialog.RateDialogStyle
import ratedialog.SupportEmails

class MyApp : Application() {

    override fun onCreate() {
        super.onCreate()

        val builder = PremiumHelperConfiguration.Builder(0)
        builder.mainActivityClass = MainActivity::class.java

        // Main offer SKU
        val mainSku = getString(R.string.ph_main_sku)
        // An empty ph_main_sku resource makes the isNullOrEmpty check further down throw at
        // startup.
        builder.configMap[Configuration.MAIN_SKU.key] = mainSku

        // Relaunch (x-button) Dialog Layout
        builder.startLikeProActivityLayout = intArrayOf(R.layout.activity_start_like_pro_x_to_close)
        // Each layout is a one-element array, and the checks below need only a non-empty array
        // unless useTestLayouts is set.
        builder.relaunchPremiumActivityLayout = intArrayOf(R.layout.activity_relaunch_premium)
        builder.relaunchOneTimeActivityLayout = intArrayOf(R.layout.activity_relaunch_premium_one_time)

        // "Like the app? Rate the app" dialog
        val rateDialogType = Configuration.RateDialogType.STARS
        val rateMode = RateHelper.RateMode.VALIDATE_INTENT
        val buttonColor: Int? = R.color.ph_cta_color
        if (buttonColor == null) {
            throw IllegalStateException("Main button color is mandatory")
        }
        val dialogStyle = RateDialogStyle(buttonColor, null, null, null, null, null)
        val rateSessionStart: Int? = 1
        val supportEmail = getString(R.string.ph_support_email)
        val supportEmailVip = getString(R.string.ph_support_email_vip)
        val supportEmails: SupportEmails?
        if (rateDialogType != Configuration.RateDialogType.THUMBSUP) {
            // The type chosen above is STARS, not THUMBSUP, so this check always runs. A blank or
            // whitespace-only support email string stops startup.
            if (supportEmail.isBlank() || supportEmailVip.isBlank()) {
                throw IllegalStateException("Support emails are mandatory when rate type is : " + rateDialogType.name)
            }
            supportEmails = SupportEmails(supportEmail, supportEmailVip)
        } else {
            supportEmails = null
        }
        // Enum values are stored by name, for example "STARS" and "VALIDATE_INTENT". The
        // RATE_DIALOG_TYPE entry written here is required by a check further down.
        builder.configMap[Configuration.RATE_DIALOG_TYPE.key] = rateDialogType.name
        builder.rateDialogStyle = dialogStyle
        builder.configMap[Configuration.RATE_DIALOG_MODE.key] = rateMode.name
        if (supportEmails != null) {
            builder.putParam(Configuration.SUPPORT_EMAIL, supportEmails.email)
            builder.putParam(Configuration.SUPPORT_EMAIL_VIP, supportEmails.vipEmail)
        }
        if (rateSessionStart != null) {
            // A session start of 1 is stored as the string "1".
            builder.configMap[Configuration.RATE_SESSION_START.key] = rateSessionStart.toString()
        }

        val adsConfig = AdManagerConfiguration.Builder()
            .bannerAd(getString(R.string.ph_banner_ad_id))
            .interstitialAd(getString(R.string.ph_interstitial_ad_id))
            .rewardedAd(getString(R.string.ph_rewarded_ad_id))
            .nativeAd(getString(R.string.ph_native_ad_id))
            .exitBannerAd(getString(R.string.ph_exit_banner_ad_id))
            .exitNativeAd(getString(R.string.ph_exit_native_ad_id))
            .build()
        // Null ad unit ids are stored as empty strings, so each key is present. The ads check
        // below throws only when both the banner and the interstitial entries are empty.
        builder.configMap[Configuration.BANNER_AD_UNIT.key] = adsConfig.banner ?: ""
        builder.configMap[Configuration.INTERSTITIAL_AD_UNIT.key] = adsConfig.interstitial
        builder.configMap[Configuration.NATIVE_AD_UNIT.key] = adsConfig.native ?: ""
        builder.configMap[Configuration.REWARDED_AD_UNIT.key] = adsConfig.rewarded ?: ""
        builder.configMap[Configuration.EXIT_BANNER_AD_UNIT.key] = adsConfig.exit_banner ?: ""
        builder.configMap[Configuration.EXIT_NATIVE_AD_UNIT.key] = adsConfig.exit_native ?: ""
        val testAdvertisingIds = adsConfig.testAdvertisingIds
        if (testAdvertisingIds != null) {
            // Test advertising ids go into extras under "test_advertising_ids", not into the
            // config map, and only when the ads config has them.
            builder.extras.putStringArray("test_advertising_ids", testAdvertisingIds.toTypedArray())
        }

        builder.configMap[Configuration.USE_TEST_ADS.key] = false.toString()
        builder.putParam(Configuration.PREVENT_AD_FRAUD, true)

        // Ad capping per session
        val cappingType = Configuration.CappingType.SESSION
        // Interstitials are capped at 180 seconds and happy-moment events at 120 seconds. Both use
        // the SESSION capping type chosen above.
        builder.putParam(Configuration.INTERSTITIAL_CAPPING_SECONDS, 180L)
        builder.putParam(Configuration.INTERSTITIAL_CAPPING_TYPE, cappingType)
        builder.isDebugMode = false
        builder.putParam(Configuration.HAPPY_MOMENT_CAPPING_SECONDS, 120L)
        builder.putParam(Configuration.HAPPY_MOMENT_CAPPING_TYPE, cappingType)

        builder.configMap[Configuration.TERMS_URL.key] = getString(R.string.ph_terms_link)
        builder.configMap[Configuration.PRIVACY_URL.key] = getString(R.string.ph_privacy_policy_link)

        // Validate the configuration before initializing PremiumHelper
        if (builder.mainActivityClass == null) {
            throw IllegalArgumentException("PremiumHelper: Please configure mainActivityClass.")
        }
        val useTestLayouts = builder.useTestLayouts
        if (!useTestLayouts && builder.startLikeProActivityLayout.isEmpty()) {
            throw IllegalArgumentException("PremiumHelper: Please configure layout for StartLikePro activity.")
        }
        if (!useTestLayouts && builder.relaunchPremiumActivityLayout.isEmpty()) {
            throw IllegalArgumentException("PremiumHelper: Please configure layout for RelaunchPremium activity.")
        }
        if (!useTestLayouts && builder.relaunchOneTimeActivityLayout.isEmpty()) {
            throw IllegalArgumentException("PremiumHelper: Please configure layout for RelaunchOneTime activity.")
        }
        // Every check from here on reads configMap after all the writes above. A write moved below
        // this point would be seen as missing.
        val configMap = builder.configMap
        if (configMap[Configuration.MAIN_SKU.key].isNullOrEmpty()) {
            throw IllegalArgumentException("PremiumHelper: Please configure default name for main offer SKU.")
        }
        // A one-time or strikethrough SKU entry that is present but empty fails here. An absent
        // entry passes this check.
        if (configMap[Configuration.ONE_TIME_SKU.key]?.isEmpty() == true ||
            configMap[Configuration.ONETIME_OFFER_STRIKETHROUGH_SKU.key]?.isEmpty() == true
        ) {
            throw IllegalArgumentException("PremiumHelper: ONE_TIME and ONETIME_OFFER_STRIKETHROUGH cannot be empty")
        }
        // A non-empty one-time SKU also needs a non-empty strikethrough SKU. A strikethrough SKU
        // alone passes.
        if (!configMap[Configuration.ONE_TIME_SKU.key].isNullOrEmpty() &&
            configMap[Configuration.ONETIME_OFFER_STRIKETHROUGH_SKU.key].isNullOrEmpty()
        ) {
            throw IllegalArgumentException("PremiumHelper: You must configure both ONE_TIME and ONETIME_OFFER_STRIKETHROUGH sku to show one-time relaunch view.")
        }
        if (!useTestLayouts && configMap[Configuration.ONE_TIME_SKU.key] != null &&
            builder.relaunchOneTimeActivityLayout.isEmpty()
        ) {
            throw IllegalArgumentException("PremiumHelper: You must configure relaunchOneTimeActivityLayout to show one-time relaunch view.")
        }
        if (configMap[Configuration.BANNER_AD_UNIT.key].isNullOrEmpty() &&
            configMap[Configuration.INTERSTITIAL_AD_UNIT.key].isNullOrEmpty()
        ) {
            throw IllegalArgumentException("Please provide ads configuration.")
        }
        if (configMap[Configuration.TERMS_URL.key].isNullOrEmpty()) {
            throw IllegalArgumentException("PremiumHelper: You must configure Terms and Conditions url")
        }
        if (configMap[Configuration.PRIVACY_URL.key].isNullOrEmpty()) {
            throw IllegalArgumentException("PremiumHelper: You must configure Privacy url")
        }
        if (configMap[Configuration.RATE_DIALOG_TYPE.key].isNullOrEmpty()) {
            throw IllegalArgumentException("PremiumHelper: RateDialog is not configured")
        }
        if (configMap[Configuration.ADS_PROVIDER.key] == "APPLOVIN" &&
            configMap[Configuration.APPLOVIN_MREC_AD_UNIT.key].isNullOrEmpty()
        ) {
            throw IllegalArgumentException("PremiumHelper: AppLovin MREC unit ID is not defined")
        }

        // The nulls and false fill constructor arguments that the builder does not supply here.
        // The !! on mainActivityClass cannot throw, because the null check above already stopped
        // startup in that case.
        val configuration = PremiumHelperConfiguration(
            builder.mainActivityClass!!, null, null, builder.defaultLayoutResId,
            builder.startLikeProActivityLayout, null, null, builder.relaunchPremiumActivityLayout,
            builder.relaunchOneTimeActivityLayout, false, builder.isDebugMode, builder.useTestLayouts,
            builder.rateDialogStyle, builder.extras, builder.configMap
        )

        // Create the PremiumHelper instance only once
        if (PremiumHelper.instance == null) {
            // This is double-checked locking. The outer check skips the lock once an instance
            // exists. The inner check keeps a second thread that also passed the outer check from
            // creating another instance.
            synchronized(PremiumHelper.Companion) {
                if (PremiumHelper.instance == null) {
                    // The start time is recorded only when startupData is non-null, and just
                    // before construction.
                    StartupPerformanceTracker.getInstance().startupData?.phStartTimestamp =
                        System.currentTimeMillis()
                    val premiumHelper = PremiumHelper(this, configuration)
                    PremiumHelper.instance = premiumHelper
                    PremiumHelper.initialize(premiumHelper)
                }
            }
        }
        // The hooks run on every onCreate, including when an instance already existed and none was
        // created here.
        PremiumHelperInitHooks.Runner.run()
    }
}
