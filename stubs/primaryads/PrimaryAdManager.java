// Stand-in for the primary ad provider's splash ad manager: a load always ends with "no ad",
// reported on the main looper.
package primaryads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class PrimaryAdManager {
    private static PrimaryAdManager instance;

    public boolean adsEnabled = true;
    public boolean isLoading;
    public boolean isAdShown;
    public boolean isTimedOut;
    public Handler timeoutHandler;
    public Runnable timeoutRunnable;

    public static synchronized PrimaryAdManager getInstance() {
        if (instance == null) {
            instance = new PrimaryAdManager();
        }
        return instance;
    }

    public static void loadAd(Activity activity, String adUnitId, final PrimaryAdLoadListener listener) {
        // No ad ever loads: the failure arrives asynchronously, as a real load's would.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailedToLoad();
            }
        });
    }
}
