// Stand-in for the secondary provider's splash ad: setting its listener starts the load, which
// always ends with "no ad", reported on the main looper.
package secondaryads;

import android.os.Handler;
import android.os.Looper;

public class SecondarySplashAd {
    public SecondaryAdListener listener;

    public void setListener(final SecondaryAdListener listener) {
        this.listener = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailedToLoad();
            }
        });
    }
}
