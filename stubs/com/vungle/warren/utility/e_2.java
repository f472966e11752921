// Stand-in for the callback class (minified name e_2) the ad helpers take as "continue here":
// G() runs once the ad step is over, or at once when there is no ad.
package com.vungle.warren.utility;

public abstract class e_2 {
    public e_2(int kind) {
        // The int only told apart the decompiled variants; it has no effect.
    }

    public abstract void G();
}
