/*
 * Adapts three stored objects to four callback interfaces. Each override casts owner, payload and
 * extra to the types its own call needs and forwards them, so an instance built for one callback
 * throws a ClassCastException if another of its methods is called. The insets handler moves a
 * close button down and a bottom view up by the bar insets.
 */
package com.applovin.exoplayer2.a

import android.view.View
import android.view.ViewGroup
import com.applovin.impl.mediation.debugger.ui.d.d_2
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity
import `in`.mobilelocation.dad.R
import app.dispatch.v_2
import app.dispatch.y0_2

class StartLikeProInsetsListener(
    @JvmField val owner: Any?,
    @JvmField val payload: Any?,
    @JvmField val extra: Any?
) : com.applovin.exoplayer2.l.p_2.a_2, d_2.a_2, o4.b_2.a_2, v_2 {

    override fun execute(): Any? {
        val source = owner as l4.a_2
        val request = payload as g4.s_2
        val event = extra as g4.n_2
        // Hands request and event to source.d first, then passes request with the value 1 to
        // source.a; the callback itself returns null.
        source.d.l0(request, event)
        source.a.b(request, 1)
        return null
    }

    override fun invoke(o: Any?) {
        a_2.F(
            owner as b_2.a_2,
            payload as com.applovin.exoplayer2.v_2,
            extra as com.applovin.exoplayer2.c.h_2,
            o as b_2
        )
    }

    override fun onClick(clickedItem: com.applovin.impl.mediation.debugger.ui.d.a_2, clickedValue: com.applovin.impl.mediation.debugger.ui.d.c_2) {
        com.applovin.impl.mediation.debugger.ui.a.d_2.c(
            owner as com.applovin.impl.mediation.debugger.ui.a.d_2,
            payload as List<*>,
            extra as com.applovin.impl.sdk.o_2,
            clickedItem,
            clickedValue
        )
    }

    // Keeps the close button and the bottom view clear of the window insets.
    override fun b(view: View, insets: y0_2): y0_2 {
        val closeButton = owner as View
        val bottomView = payload as View
        val activity = extra as StartLikeProActivity
        StartLikeProActivity.d
        val barInsets = insets.a.f(135)
        val params = closeButton.layoutParams as ViewGroup.MarginLayoutParams
        // The top margin is the fixed dimension plus the inset's b field, e.g. a 16 px dimension
        // and a 24 px inset give 40 px.
        params.topMargin =
            activity.resources.getDimensionPixelSize(R.dimen.ph_premium_close_btn_margin) +
                    barInsets.b
        // Assigning the params back is what makes the view request a new layout with the changed
        // margin.
        closeButton.layoutParams = params
        val bottomParams = bottomView.layoutParams as ViewGroup.MarginLayoutParams
        bottomParams.bottomMargin = barInsets.d
        bottomView.layoutParams = bottomParams
        return y0_2.b
    }
}
