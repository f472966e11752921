// Stand-in for the ad helper's per-activity ad set-up: no ad ever loads, so there is nothing to set up.
package setup;

import android.app.Activity;

public class ActivitySetup {
    public void apply(Activity activity) {
    }
}
