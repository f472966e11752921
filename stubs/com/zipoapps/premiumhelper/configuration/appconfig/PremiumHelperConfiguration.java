// Stand-in for PremiumHelper's app configuration and its Builder, with the fields MyApp sets and
// checks. configMap holds every value as text.
package com.zipoapps.premiumhelper.configuration.appconfig;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import configuration.Configuration;
import ratedialog.RateDialogStyle;

public class PremiumHelperConfiguration {
    public final Class<? extends Activity> mainActivityClass;
    public final int defaultLayoutResId;
    public final int[] startLikeProActivityLayout;
    public final int[] relaunchPremiumActivityLayout;
    public final int[] relaunchOneTimeActivityLayout;
    public final boolean isDebugMode;
    public final boolean useTestLayouts;
    public final RateDialogStyle rateDialogStyle;
    public final Bundle extras;
    public final Map<String, String> configMap;

    // The slots MyApp fills with null or false (2, 3, 6, 7, 10) are settings it does not use.
    public PremiumHelperConfiguration(Class<? extends Activity> mainActivityClass, Object unused2, Object unused3,
                                      int defaultLayoutResId, int[] startLikeProActivityLayout, Object unused6,
                                      Object unused7, int[] relaunchPremiumActivityLayout,
                                      int[] relaunchOneTimeActivityLayout, boolean unused10, boolean isDebugMode,
                                      boolean useTestLayouts, RateDialogStyle rateDialogStyle, Bundle extras,
                                      Map<String, String> configMap) {
        this.mainActivityClass = mainActivityClass;
        this.defaultLayoutResId = defaultLayoutResId;
        this.startLikeProActivityLayout = startLikeProActivityLayout;
        this.relaunchPremiumActivityLayout = relaunchPremiumActivityLayout;
        this.relaunchOneTimeActivityLayout = relaunchOneTimeActivityLayout;
        this.isDebugMode = isDebugMode;
        this.useTestLayouts = useTestLayouts;
        this.rateDialogStyle = rateDialogStyle;
        this.extras = extras;
        this.configMap = configMap;
    }

    public static class Builder {
        public Class<? extends Activity> mainActivityClass;
        public int defaultLayoutResId;
        public int[] startLikeProActivityLayout = new int[0];
        public int[] relaunchPremiumActivityLayout = new int[0];
        public int[] relaunchOneTimeActivityLayout = new int[0];
        public boolean isDebugMode;
        public boolean useTestLayouts;
        public RateDialogStyle rateDialogStyle;
        public final Bundle extras = new Bundle();
        public final Map<String, String> configMap = new HashMap<>();

        public Builder(int flags) {
            // The flags have no effect in the stand-in.
        }

        public void putParam(Configuration param, Object value) {
            configMap.put(param.key, String.valueOf(value));
        }
    }
}
