// Stand-in for Firebase Remote Config's step after storing the defaults or after a fetch: drops
// the result and finishes with null.
package continuations;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class NullResultContinuation<T> implements SuccessContinuation<T, Void> {

    @Override
    public Task<Void> then(T result) {
        return Tasks.forResult(null);
    }
}
