// Stand-in for PremiumHelper's configuration keys: each names one entry of the configuration map.
package configuration;

public enum Configuration {
    MAIN_SKU("main_sku"),
    ONE_TIME_SKU("one_time_sku"),
    ONETIME_OFFER_STRIKETHROUGH_SKU("onetime_offer_strikethrough_sku"),
    RATE_DIALOG_TYPE("rate_dialog_type"),
    RATE_DIALOG_MODE("rate_dialog_mode"),
    RATE_SESSION_START("rate_session_start"),
    SUPPORT_EMAIL("support_email"),
    SUPPORT_EMAIL_VIP("support_email_vip"),
    ADS_PROVIDER("ads_provider"),
    BANNER_AD_UNIT("banner_ad_unit"),
    INTERSTITIAL_AD_UNIT("interstitial_ad_unit"),
    NATIVE_AD_UNIT("native_ad_unit"),
    REWARDED_AD_UNIT("rewarded_ad_unit"),
    EXIT_BANNER_AD_UNIT("exit_banner_ad_unit"),
    EXIT_NATIVE_AD_UNIT("exit_native_ad_unit"),
    APPLOVIN_MREC_AD_UNIT("applovin_mrec_ad_unit"),
    USE_TEST_ADS("use_test_ads"),
    PREVENT_AD_FRAUD("prevent_ad_fraud"),
    INTERSTITIAL_CAPPING_SECONDS("interstitial_capping_seconds"),
    INTERSTITIAL_CAPPING_TYPE("interstitial_capping_type"),
    HAPPY_MOMENT_CAPPING_SECONDS("happy_moment_capping_seconds"),
    HAPPY_MOMENT_CAPPING_TYPE("happy_moment_capping_type"),
    TERMS_URL("terms_url"),
    PRIVACY_URL("privacy_url");

    public final String key;

    Configuration(String key) {
        this.key = key;
    }

    public enum RateDialogType { STARS, THUMBSUP }

    public enum CappingType { SESSION }
}
