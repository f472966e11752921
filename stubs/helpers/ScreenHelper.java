// Stand-in for the ad helper's screen set-up used by MainActivity: no ad ever loads, so there is
// nothing to set up.
package helpers;

import android.app.Activity;

public class ScreenHelper {
    public static void setup(Activity activity) {
    }
}
