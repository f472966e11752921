// Stand-in for the ad helper's main-menu ad set-up: no ad ever loads. current is the set-up in use,
// which the menu clears when it is destroyed.
package display;

import android.app.Activity;

public class MenuSetup {
    public static MenuSetup current;

    public void apply(Activity activity) {
        current = this;
    }
}
