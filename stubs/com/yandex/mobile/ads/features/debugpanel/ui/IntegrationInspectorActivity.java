// Stand-in for Yandex Mobile Ads' IntegrationInspectorActivity, named by a shared listener's
// other branch; no screen of this app opens it.
package com.yandex.mobile.ads.features.debugpanel.ui;

import android.app.Activity;
import android.view.View;

public class IntegrationInspectorActivity extends Activity {
    public static void d(IntegrationInspectorActivity activity, View view) {
    }
}
