/*
 * Defers one of five static calls until run() executes on whatever thread or executor receives
 * this Runnable. The constructor stores four untyped arguments plus a selector. run() casts those
 * arguments to the parameter types of the function the selector names.
 */
package com.applovin.exoplayer2.h

import android.content.Context
import com.vungle.ads.internal.load.c_2.c
import com.yandex.mobile.ads.impl.dk1
import com.yandex.mobile.ads.impl.mv0
import com.yandex.mobile.ads.impl.ph
import com.yandex.mobile.ads.impl.un0
import com.yandex.mobile.ads.impl.xx
import com.yandex.mobile.ads.impl.zo
import kotlin.jvm.internal.x_2
import results.ResultCallback
import java.io.File

class f0_2(
    @JvmField val d: Any,
    @JvmField val e: Any,
    @JvmField val f: Any,
    @JvmField val g: Any,
    @JvmField val c_5: Int
) : Runnable {

    // The task kind chosen at construction picks which static handler gets the four stored values.
    override fun run() {
        // Selectors 0 to 3 each name one handler; any other value, including negatives, reaches
        // xx.d. If the stored argument types do not match the chosen branch, its casts throw
        // ClassCastException.
        when (this.c_5) {
            0 -> q_2.a_2.a(
                this.d as q_2.a_2,
                this.e as q_2,
                this.f as j_2,
                this.g as m_2
            )
            1 -> c.a(
                this.d as File,
                this.e as c,
                this.f as com.vungle.ads.internal.downloader.c_2,
                this.g as com.vungle.ads.internal.load.c_2
            )
            2 -> dk1.b(
                this.d as dk1,
                this.e as Context,
                this.f as ph,
                this.g as zo
            )
            3 -> mv0.b(
                this.d as Context,
                this.e as un0,
                this.f as mv0.a_2,
                this.g as mv0
            )
            else -> xx.d(
                this.d as x_2,
                this.e as xx,
                this.f as String,
                this.g as ResultCallback
            )
        }
    }
}
