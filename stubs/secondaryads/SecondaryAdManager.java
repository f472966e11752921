// Stand-in for the secondary ad provider's splash ad manager: the splash ad it creates never
// loads.
package secondaryads;

import android.app.Activity;
import android.os.Handler;

public class SecondaryAdManager {
    private static SecondaryAdManager instance;

    public boolean isLoading;
    public boolean isAdShown;
    public boolean isTimedOut;
    public SecondarySplashAd splashAd;
    public Handler timeoutHandler;
    public Runnable timeoutRunnable;

    public static synchronized SecondaryAdManager getInstance() {
        if (instance == null) {
            instance = new SecondaryAdManager();
        }
        return instance;
    }

    public static SecondarySplashAd createAd(Activity activity, String adUnitId) {
        return new SecondarySplashAd();
    }
}
