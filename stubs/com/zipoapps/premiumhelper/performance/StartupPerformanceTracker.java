// Stand-in for PremiumHelper's start-up timing: holds the time PremiumHelper's start began.
package com.zipoapps.premiumhelper.performance;

public class StartupPerformanceTracker {
    private static StartupPerformanceTracker instance;

    public StartupData startupData = new StartupData();

    public static synchronized StartupPerformanceTracker getInstance() {
        if (instance == null) {
            instance = new StartupPerformanceTracker();
        }
        return instance;
    }

    public static class StartupData {
        public long phStartTimestamp;
    }
}
