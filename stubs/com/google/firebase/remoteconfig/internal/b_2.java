// Stand-in for Firebase Remote Config's metadata client: the settings in SharedPreferences `a`.
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

public class b_2 {
    public final SharedPreferences a;

    public b_2(SharedPreferences a) {
        this.a = a;
    }
}
