// Stand-in for PremiumHelper's happy-moment action, launched after a
// successful number lookup. With no ads and no rate prompt to show, it does nothing visible.
package com.zipoapps.premiumhelper

import android.app.Activity
import kotlinx.coroutines.CoroutineScope

class HappyMomentAction(
    @JvmField val delayMillis: Int,
    @JvmField val premiumHelper: PremiumHelper,
    @JvmField val activity: Activity,
    @JvmField val requestCode: Int,
    @JvmField val extra1: Any?,
    @JvmField val extra2: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
