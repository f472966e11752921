// Stand-in for PremiumHelper's happy-moment state: happened marks that one happened.
package com.zipoapps.premiumhelper;

public class HappyMoment {
    public boolean happened;
}
