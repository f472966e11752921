// Stand-in for PremiumHelper's start-like-pro screen, named by the shared listeners' other
// branches; no screen of this app opens it. Kotlin because a(...) hands lifecycleScope.launch a
// suspend block. Purchases answer unpaid, so the purchase block does nothing.
package com.zipoapps.premiumhelper.ui.startlikepro

import androidx.appcompat.app.AppCompatActivity
import com.zipoapps.premiumhelper.Offer
import com.zipoapps.premiumhelper.PremiumHelper
import kotlinx.coroutines.CoroutineScope

class StartLikeProActivity : AppCompatActivity() {
    @JvmField var c_5: Offer? = null

    // Leaves the screen without buying.
    fun l() {
        finish()
    }

    companion object {
        @JvmStatic
        fun a(
            premiumHelper: PremiumHelper,
            activity: StartLikeProActivity,
            offer: Offer,
            extra: Any?
        ): suspend CoroutineScope.() -> Unit = {}
    }
}
