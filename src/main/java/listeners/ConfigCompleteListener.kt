package listeners

import com.aldatra.mobile.id.locator.number.CloneAllActivities.CloneMainMenueActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import config.ApiConfig

/** Once remote config is fetched and activated, keeps the lookup key for the number search. */
class ConfigCompleteListener(@JvmField val activity: CloneMainMenueActivity) : OnCompleteListener<Any?> {
    /**
     * Called whether or not the fetch succeeded; the key is read from what remote config holds now
     * and replaces the previous one.
     */
    override fun onComplete(task: Task<Any?>) {
        ApiConfig.accessKey = activity.remoteConfig.getString("numverify_key")
    }
}
