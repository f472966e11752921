// Stand-in for the ad helper's screen ad loader: no ad ever loads.
package ads;

import android.app.Activity;

public class AdLoader {
    public static void load(Activity activity) {
    }
}
