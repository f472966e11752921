// Stand-in for Firebase Remote Config's step after a fetch: drops the fetch result and finishes
// with null.
package com.applovin.exoplayer2.a;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class j_2 implements SuccessContinuation<Object, Void> {

    // The int names the step in the minified original; there is only this one.
    public j_2(int kind) {
    }

    @Override
    public Task<Void> then(Object result) {
        return Tasks.forResult(null);
    }
}
