// Stand-in for PremiumHelper's relaunch purchase step, launched by a shared listener's other
// branch; no screen of this app reaches it. Purchases answer unpaid, so it does nothing.
package relaunch

import com.zipoapps.premiumhelper.ui.relaunch.RelaunchPremiumActivity
import kotlinx.coroutines.CoroutineScope

class ConfigurableViewHook(
    @JvmField val activity: RelaunchPremiumActivity,
    @JvmField val extra: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
