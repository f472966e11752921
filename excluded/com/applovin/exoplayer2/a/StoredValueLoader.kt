/*
 * Bundles several callbacks behind one constructor: kind picks the branch in execute and invoke,
 * while each method casts target and argument to the types its branch needs. loadStoredValue reads
 * a named record from the store held by target and reports every read error and declaration
 * failure to the collector in argument. It deletes records whose expiration time has passed. The
 * other methods forward target, argument and their own parameters to static helpers.
 */
package com.applovin.exoplayer2.a

import com.applovin.exoplayer2.an
import com.monetization.ads.exo.metadata.Metadata
import com.yandex.mobile.ads.impl.bl0
import com.yandex.mobile.ads.impl.dv0
import com.yandex.mobile.ads.impl.jw
import com.yandex.mobile.ads.impl.pu1
import com.yandex.mobile.ads.impl.ua_2
import com.yandex.mobile.ads.impl.wu0
import com.yandex.mobile.ads.impl.yw
import com.yandex.mobile.ads.impl.zu
import ea.d_2
import ib.x_2
import org.json.JSONException
import org.json.JSONObject
import w8.f_2

class StoredValueLoader(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : com.applovin.exoplayer2.l.p_2.a_2, o4.b_2.a_2, jw.g_2.a_2, dv0.a_2, bl0.a_2 {

    override fun a(index: Int, group: pu1, supports: IntArray): List<*> {
        return jw.h(target as jw.c_2, argument as String, index, group, supports)
    }

    fun loadStoredValue(name: String): Any? {
        val host = target as f_2
        val errorCollector = argument as w9.c_2
        val storage = host.f
        // Each name maps to its own key with a fixed prefix, so name 'x' reads and deletes key
        // stored_value_x.
        val key = "stored_value_$name"
        val lazyStore = storage.a
        val result: x_2 = (lazyStore.value as ib.t_2).b(gd.m_2.i(key))
        // Errors from the read are forwarded one by one before the record is examined, so they are
        // reported even when a value is still returned.
        for (error in result.b) {
            errorCollector.a(error)
        }
        val record: mb.a_2? = gd.u_2.L(result.a)
        val storedValue: d_2?
        if (record != null) {
            val data: JSONObject? = record.data
            if (data != null) {
                // An expired value is deleted from storage and reported as missing.
                if (data.has("expiration_time")) {
                    val expirationTime = data.getLong("expiration_time")
                    // Expiry is inclusive: a record stamped 1000 counts as expired once the clock
                    // reads 1000 ms.
                    if (System.currentTimeMillis() >= expirationTime) {
                        (lazyStore.value as ib.t_2).a(x8.d_2(key))
                        return null
                    }
                }
                // A missing "type" field throws JSONException and an unknown type name is rejected
                // here; both lead to null plus a reported error instead of an exception reaching
                // the caller.
                storedValue = try {
                    val typeName = data.getString("type")
                    val type = d_2.f_2.Converter.a(typeName)
                    if (type != null) {
                        x8.c_2.b(data, type, name)
                    } else {
                        errorCollector.a(
                            x8.a_2(
                                "Stored value '" + name + "' declaration failed because of unknown type '" +
                                        typeName + "'"
                            )
                        )
                        null
                    }
                } catch (e: JSONException) {
                    errorCollector.a(
                        x8.a_2(
                            androidx.appcompat.widget.a_2.k("Stored value '", name, "' declaration failed: ")
                                .append(e.message).toString(),
                            e
                        )
                    )
                    null
                }
            } else {
                storedValue = null
            }
        } else {
            storedValue = null
        }
        // A missing record, a record without data or a failed declaration all return null, the
        // same as an expired record.
        return storedValue?.b()
    }

    override fun execute(): Any? {
        // Kind 4 returns what store.c.X gives for the request; every other kind walks the map and
        // returns null.
        return when (kind) {
            4 -> {
                val store = target as m4.j_2
                val request = argument as g4.s_2
                store.c.X(request)
            }
            else -> {
                val store = target as m4.j_2
                val map = argument as Map<*, *>
                for ((key, value) in map) {
                    // Each map value must be an Int; it is widened to Long and passed with its
                    // String key and the INVALID_PAYLOD constant to store.i.
                    val code = (value as Int).toLong()
                    store.i.b(code, j4.c_2.a_2.INVALID_PAYLOD, key as String)
                }
                null
            }
        }
    }

    override fun invoke(listener: Any?) {
        // Kinds 0 to 3 forward to a_2 helpers and kinds 9 and 10 to zu helpers; any other kind,
        // including 4, reaches zu.C and expects an Exception as argument.
        when (kind) {
            0 -> a_2.v(target as b_2.a_2, argument as com.applovin.exoplayer2.m.o_2, listener as b_2)
            1 -> a_2.u(target as b_2.a_2, argument as an.a_2, listener as b_2)
            2 -> a_2.c(target as b_2.a_2, argument as String, listener as b_2)
            3 -> a_2.j0(target as b_2.a_2, argument as com.applovin.exoplayer2.c.e_2, listener as b_2)
            9 -> zu.u(target as ua_2.a_2, argument as Metadata, listener as ua_2)
            10 -> zu.c0(target as ua_2.a_2, argument as yw, listener as ua_2)
            else -> zu.C(target as ua_2.a_2, argument as Exception, listener as ua_2)
        }
    }

    override fun a(value: String) {
        wu0.b(target as wu0, argument as String, value)
    }
}
