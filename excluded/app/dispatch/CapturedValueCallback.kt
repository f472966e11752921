/*
 * Adapts a single captured object to several unrelated callback interfaces. Each override casts
 * [captured] to the type its interface needs, so an instance only works through the interface
 * whose type matches what it was built with. Any other use throws a ClassCastException at the
 * first call.
 */
package app.dispatch

import android.app.Activity
import android.content.Context
import android.os.Bundle

import androidx.preference.Preference

import analytics.DeferredAnalytics
import breadcrumbs.BreadcrumbHandler
import breadcrumbs.BreadcrumbSource
import breadcrumbs.DisabledBreadcrumbSource
import lists.ListHolder
import scheduling.WorkRescheduler
import settings.Configuration
import sync.Guard
import util.Links

// One implementation shared by several callback interfaces; each one reads its own type from [captured].
class CapturedValueCallback(val captured: Any?) : com.applovin.exoplayer2.l.p_2.a_2,
    com.applovin.exoplayer2.c.i_2.a_2, Guard.CriticalSection, BreadcrumbSource, ListHolder.Supplier,
    Preference.OnPreferenceClickListener, androidx.fragment.app.g0_2 {

    override fun get(): List<*> = captured as List<*>

    override fun registerHandler(handler: BreadcrumbHandler) {
        val analytics = captured as DeferredAnalytics
        // Holding the analytics object's lock makes the source check and the registration one step
        // with respect to other code that synchronizes on the same object.
        synchronized(analytics) {
            // handlers registered while disabled are kept for a later source
            if (analytics.breadcrumbSource is DisabledBreadcrumbSource) {
                analytics.pendingHandlers.add(handler)
            }
            // The handler is registered on the current source even when it was also queued above,
            // so while disabled it is held in both places.
            analytics.breadcrumbSource.registerHandler(handler)
        }
    }

    override fun execute(): Any? {
        val rescheduler = captured as WorkRescheduler
        // Every stored transport context is rescheduled with 1 as the second argument; an empty
        // store schedules nothing, and the method returns null either way.
        for (context in rescheduler.eventStore.loadTransportContexts()) {
            rescheduler.scheduler.schedule(context, 1)
        }
        return null
    }

    override fun releaseOutputBuffer(ref: com.applovin.exoplayer2.c.i_2) {
        (captured as com.applovin.exoplayer2.i.d_2).a(ref as com.applovin.exoplayer2.i.k_2)
    }

    override fun invoke(pm: Any?) {
        com.applovin.exoplayer2.a.a_2.h(
            captured as com.applovin.exoplayer2.a.b_2.a_2,
            pm as com.applovin.exoplayer2.a.b_2
        )
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        val context = captured as Context
        com.zipoapps.premiumhelper.d_2.a()
        // Only an Activity can open the link; with any other Context the click is still reported
        // as handled, because the method returns true in both cases.
        val activity = context as? Activity
        if (activity != null) {
            Links.open(activity, com.zipoapps.premiumhelper.e_2.a_2.a().i.i(Configuration.LINK_URL))
        }
        return true
    }

    override fun d(result: Bundle, key: String) {
        val action = captured as () -> Unit
        // The action runs only when both the account-delete request key and this exact RESULT
        // integer match; any other key or value is ignored.
        if (key == "REQUEST_ACCOUNT_DELETE" && result.getInt("RESULT") == 13627834) action.invoke()
    }
}
