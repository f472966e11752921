/*
 * Adapts one wrapped object to many unrelated callback interfaces. Each override casts the stored
 * target `c` to a concrete type and forwards to it or to a static helper, so calling an interface
 * method that does not match the target's type throws ClassCastException. Most overrides are
 * one-line forwards. onPreferenceClick reads two nullable values before forwarding. onAvailable
 * registers an analytics listener under one of two origins and, once registered, moves the
 * handlers queued on the proxy into a freshly built receiver shared by the listener and the proxy.
 */
package com.applovin.exoplayer2.e.b

import analytics.AnalyticsListener
import analytics.AnalyticsProxy
import android.util.Log
import android.view.Display
import android.view.View
import androidx.appcompat.app.k0_2
import androidx.preference.Preference
import callbacks.Dispatcher
import callbacks.Notifier
import com.applovin.exoplayer2.e.p_2
import com.applovin.exoplayer2.m.m_2
import com.monetization.ads.exo.offline.e_2
import com.vungle.ads.i1_2
import com.vungle.ads.internal.h_2
import com.yandex.mobile.ads.impl.oj
import com.yandex.mobile.ads.impl.sg1
import connector.AnalyticsConnector
import deferred.DeferredValue
import deferred.ValueProvider
import events.EventReceiver
import events.TimedEventLogger
import handlers.EventHandler
import logging.CrashLogger
import store.EventStore
import sync.SyncGuard
import java.util.concurrent.TimeUnit

// Shared callback: each interface method casts the wrapped target to the type it expects.
class c_2(@JvmField val c: Any) : com.applovin.exoplayer2.e.a_2.d_2, m_2.b_2.a_2, SyncGuard.Block,
    DeferredValue.Callback, sg1.b_2, oj.a_2, h_2.b_2, Dispatcher.Listener, Notifier.Listener,
    Preference.OnPreferenceClickListener {

    /**
     * Passes the target and all three longs unchanged to the static e_2.a.
     */
    override fun a(first: Long, second: Long, third: Long) {
        e_2.a(c as e_2, first, second, third)
    }

    /**
     * Returns true on every path, so the click counts as handled even when `k` or its `D` is null
     * and nothing reaches `l`.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        val fragment = c as com.zipoapps.premiumhelper.ui.settings.b_2
        val options = fragment.k
        if (options != null) {
            val value = options.D
            if (value != null) {
                fragment.l.c(value)
            }
        }
        return true
    }

    override fun execute(): Any? {
        return (c as EventStore).cleanUp()
    }

    override fun onAvailable(provider: ValueProvider) {
        val proxy = c as AnalyticsProxy
        val logger = CrashLogger.instance
        logger.logDebug("AnalyticsConnector now available.")
        val connector = provider.get() as AnalyticsConnector
        // The connector wrapped by k0_2 becomes the base of the TimedEventLogger built after a
        // successful registration.
        val eventLogger = k0_2(connector)
        val listener = AnalyticsListener()
        // A null handle is how this code detects a failed registration under an origin.
        var handle = connector.registerListener("clx", listener)
        if (handle == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.",
                    null)
            }
            // Retry with the "crash" origin when the "clx" one could not be registered.
            handle = connector.registerListener("crash", listener)
            if (handle != null) {
                Log.w("FirebaseCrashlytics",
                    "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                    null)
            }
        }
        // The handle is null here only if both the "clx" and "crash" origins failed.
        if (handle != null) {
            logger.logDebug("Registered Firebase Analytics listener.")
            val receiver = EventReceiver()
            val timedLogger = TimedEventLogger(eventLogger, TimeUnit.MILLISECONDS)
            // Copying pendingHandlers and assigning all four fields under the proxy's lock means
            // any other code that locks the proxy sees either the old state or the complete new
            // one.
            synchronized(proxy) {
                for (handler in proxy.pendingHandlers as ArrayList<EventHandler>) {
                    receiver.addHandler(handler)
                }
                // The listener and the proxy get the same receiver and logger instances, so events
                // reaching either one use one handler set.
                listener.eventReceiver = receiver
                listener.eventLogger = timedLogger
                proxy.eventReceiver = receiver
                proxy.eventLogger = timedLogger
            }
        } else {
            // On failure nothing is wired, and the proxy keeps whatever receiver and logger it
            // already had.
            logger.logWarning("Could not register Firebase Analytics listener; a listener is already registered.", null)
        }
    }

    override fun onDefaultDisplayChanged(display: Display?) {
        m_2.a(c as m_2, display)
    }

    override fun onImpression(view: View?) {
        i1_2.a(c as i1_2, view)
    }

    /**
     * The result is whatever p_2.a returns for the given microseconds; no conversion happens here.
     */
    override fun timeUsToTargetTime(timeUs: Long): Long {
        return (c as p_2).a(timeUs)
    }

    override fun a(item: sg1, value: Int) {
        com.monetization.ads.exo.offline.c_2.b(c as com.monetization.ads.exo.offline.c_2, item, value)
    }
}
