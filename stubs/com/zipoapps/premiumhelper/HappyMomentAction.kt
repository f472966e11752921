// Stand-in for PremiumHelper's happy-moment action, launched after a successful number lookup.
// With no ads and no rate prompt to show, it does nothing visible and keeps none of its arguments.
package com.zipoapps.premiumhelper

import android.app.Activity
import kotlinx.coroutines.CoroutineScope

class HappyMomentAction(
    delayMillis: Int,
    premiumHelper: PremiumHelper,
    activity: Activity,
    requestCode: Int,
    extra1: Any?,
    extra2: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
