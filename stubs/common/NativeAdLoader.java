// Stand-in for the ad helper's native ad loader: no ad ever loads, and the screen's ad space stays
// as the layout has it.
package common;

import android.app.Activity;

public class NativeAdLoader {
    public void load(Activity activity) {
    }
}
