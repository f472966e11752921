// Stand-in for the older version's app-open ad manager: no app-open ad is ever shown.
package com.aldatra.mobile.id.locator.number.cloneads;

public class AppOpenManager {
    public static boolean isShowingAd = false;
}
