// Stand-in for PremiumHelper's start-up hooks: the app registers none, so running them does nothing.
package com.zipoapps.premiumhelper;

public class PremiumHelperInitHooks {
    public static class Runner {
        public static void run() {
        }
    }
}
