// Stand-in for a Vungle ad view whose click handlers the shared listeners
// name; no screen of this app creates one.
package com.vungle.ads;

import android.view.View;

public class l0_2 {
    public static void d(l0_2 ad, View view) {
    }

    public static void e(l0_2 ad, View view) {
    }
}
