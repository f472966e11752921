// Stand-in for the ad helper's AdsManager: counts as initialized from the start, with the primary
// provider (0) chosen, so SplashActivity starts its load at once.
package adcore;

public class AdsManager {
    private static AdsManager instance;

    public boolean initialized = true;
    public InitListener initListener;
    public final Config config = new Config();

    public static synchronized AdsManager getInstance() {
        if (instance == null) {
            instance = new AdsManager();
        }
        return instance;
    }

    public static class Config {
        // 0 = primary provider, 1 = secondary provider.
        public int provider = 0;
    }
}
