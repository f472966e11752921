// Stand-in for PremiumHelper's purchase offer, as the start-like-pro (a()) and relaunch
// (getSku()) screens read its SKU. No screen of this app creates one.
package com.zipoapps.premiumhelper;

public class Offer {
    public final String sku;

    public Offer(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    public String a() {
        return sku;
    }
}
