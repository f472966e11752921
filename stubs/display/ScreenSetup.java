// Stand-in for the ad helper's per-screen ad set-up: no ad ever loads, so there is nothing to set up.
package display;

import android.app.Activity;

public class ScreenSetup {
    public static void apply(Activity activity) {
    }
}
