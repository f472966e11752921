// Stand-in for PremiumHelper's follow-up to a positive rating, launched by the shared listeners'
// other branches; no screen of this app reaches it. It does nothing.
package ratings

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope

class PositiveRateAction(
    @JvmField val activity: FragmentActivity,
    @JvmField val extra: Any?,
    @JvmField val isRelaunch: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
