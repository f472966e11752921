// Stand-in for PremiumHelper's happy-moment state (minified field n): h marks that one happened.
package com.zipoapps.premiumhelper;

public class HappyMoment {
    public boolean h;
}
