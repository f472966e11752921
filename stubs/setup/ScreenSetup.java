// Stand-in for the ad helper's per-screen ad set-up: no ad ever loads, so there is nothing to set up.
package setup;

import android.app.Activity;

public class ScreenSetup {
    public void setUp(Activity activity) {
    }
}
