// Stand-in for Firebase Remote Config's step after storing the defaults: drops the stored
// snapshot and finishes with null.
package com.applovin.exoplayer2;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import configdata.ConfigSnapshot;

public class a0_2 implements SuccessContinuation<ConfigSnapshot, Void> {

    // The int names the step in the minified original; there is only this one.
    public a0_2(int kind) {
    }

    @Override
    public Task<Void> then(ConfigSnapshot snapshot) {
        return Tasks.forResult(null);
    }
}
