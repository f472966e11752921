/*
 * Implements many unrelated single-method interfaces in one class, with kind selecting the
 * behaviour of the methods that have more than one branch. The cursor branches of apply turn query
 * results into a single long, a list of built records or one joined byte array. b parses a JSON
 * object and checks its required fields, and d builds components from a container, creating a
 * shared k7.c_2 lazily. f and isValid are value checks, and methods without a kind switch act the
 * same for every instance.
 */
package com.applovin.exoplayer2.d

import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.util.JsonReader
import android.view.ViewGroup
import androidx.appcompat.app.n0_2
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.yandex.mobile.ads.impl.xn
import java.io.IOException
import java.util.ArrayList
import java.util.UUID
import qb.b2_2
import qb.d2_2
import qb.f1_2
import qb.h2_2
import qb.m2_2
import qb.n2_2
import qb.o1_2
import qb.q1_2
import qb.t1_2
import qb.x0_2

class MultiTypeDispatcher(
    @JvmField val kind: Int
) : com.applovin.exoplayer2.l.h_2,
    com.applovin.exoplayer2.g.e.g_2.a_2,
    com.applovin.exoplayer2.e.l_2,
    com.applovin.exoplayer2.g_2.a_2,
    n4.n_2.a_2,
    m6.a_2.a_3,
    xn,
    com.monetization.ads.exo.drm.m_2.c_2,
    cb.i_2,
    ja.k_2,
    pa.n_2,
    pa.g_2,
    e6.f_2 {

    override fun a(uuid: UUID): com.monetization.ads.exo.drm.m_2 {
        return com.monetization.ads.exo.drm.n_2.d(uuid)
    }

    /**
     * Casts the argument and calls its b(); a value of another type throws ClassCastException.
     */
    override fun accept(o: Any?) {
        (o as g_2.a_2).b()
    }

    override fun apply(o: Any?): Any? {
        when (kind) {
            6 -> {
                val cursor = o as Cursor
                n4.n_2.h
                // Reads column 0 of the first row only; an empty cursor yields 0L.
                return if (cursor.moveToNext()) cursor.getLong(0) else 0L
            }
            7 -> {
                val cursor = o as Cursor
                n4.n_2.h
                val list = ArrayList<Any?>()
                while (cursor.moveToNext()) {
                    // Each row builds one record from columns 1 to 3; column 3 holds Base64 text,
                    // and a null there leaves the builder's b field null rather than failing.
                    val builder = g4.s_2.a()
                    builder.b(cursor.getString(1))
                    builder.c(q4.a_2.b(cursor.getInt(2)))
                    val string = cursor.getString(3)
                    builder.b = if (string == null) null else Base64.decode(string, 0)
                    list.add(builder.a())
                }
                return list
            }
            else -> {
                val cursor = o as Cursor
                n4.n_2.h
                // Joins the blob chunks into one array.
                val list = ArrayList<ByteArray>()
                // Sizes are summed first so the result is allocated once; e.g. chunks of 3 and 5
                // bytes give an 8-byte array with the second copied at offset 3. No rows give an
                // empty array.
                var total = 0
                while (cursor.moveToNext()) {
                    val blob = cursor.getBlob(0)
                    list.add(blob)
                    total += blob.size
                }
                val bs = ByteArray(total)
                var offset = 0
                for (index in 0 until list.size) {
                    val chunk = list[index]
                    System.arraycopy(chunk, 0, bs, offset, chunk.size)
                    offset += chunk.size
                }
                return bs
            }
        }
    }

    @Throws(IOException::class)
    override fun b(reader: JsonReader): Any {
        m6.a_2.a
        reader.beginObject()
        var name: String? = null
        var importance: Int? = null
        var frames: l6.b0_2? = null
        while (reader.hasNext()) {
            val field = reader.nextName()
            // Unknown names are skipped so extra fields do not break parsing; a repeated name
            // keeps its last value.
            when (field) {
                "frames" -> frames = m6.a_2.c(reader, q0.e_2(17))
                "name" -> {
                    name = reader.nextString()
                    if (name == null) {
                        throw NullPointerException("Null name")
                    }
                }
                "importance" -> importance = reader.nextInt()
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // Every absent field is named: if name and importance are missing, the message ends with "
        // name importance".
        var missing: String = if (name == null) " name" else ""
        if (importance == null) {
            missing = missing.plus(" importance")
        }
        if (frames == null) {
            missing = n0_2.f(missing, " frames")
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:".plus(missing))
        }
        // Reaching this line means importance was set, so the !! cannot throw here.
        return l6.q_2(name, importance!!, frames)
    }

    override fun createExtractors(): Array<com.applovin.exoplayer2.e.h_2> {
        return when (kind) {
            // Kind 2 returns the e.h.c_2 extractor set; all other kinds get the e.i.w_2 set.
            2 -> com.applovin.exoplayer2.e.h.c_2.b()
            else -> com.applovin.exoplayer2.e.i.w_2.b()
        }
    }

    override fun d(container: e6.w_2): Any {
        return when (kind) {
            // Kinds 0 and 1 delegate to registrar helpers; any other kind builds k7.b_2 from the
            // container's set of k7.d_2 and the shared instance.
            0 -> TransportRegistrar.a(container)
            1 -> FirebaseInstallationsRegistrar.a(container)
            else -> {
                val set = container.v(k7.d_2::class.java)
                var instance = k7.c_2.b
                if (instance == null) {
                    synchronized(k7.c_2::class.java) {
                        instance = k7.c_2.b
                        // Checking again under the class lock keeps two threads that both saw null
                        // from each creating an instance; the first one stores it and later
                        // callers reuse it.
                        if (instance == null) {
                            instance = k7.c_2()
                            k7.c_2.b = instance
                        }
                    }
                }
                k7.b_2(set, instance)
            }
        }
    }

    override fun evaluate(version: Int, b0: Int, b1: Int, b2: Int, b3: Int): Boolean {
        return com.applovin.exoplayer2.e.f.d_2.f(version, b0, b1, b2, b3)
    }

    override fun f(o: Any?): Boolean {
        // Kind 14 accepts any String, kind 19 needs a Double strictly above zero, and kinds 15 to
        // 17, 20, 21, 23, 24, 26 to 28 and any other kind need a Long of zero or more, so 0L
        // passes but 0.0 does not.
        return when (kind) {
            14 -> {
                o as String
                pa.c_2.a
                true
            }
            15 -> {
                val longValue = o as Long
                qb.v_2.f
                longValue >= 0L
            }
            16 -> {
                val longValue = o as Long
                qb.w_2.e_4
                longValue >= 0L
            }
            17 -> {
                val longValue = o as Long
                x0_2.k
                longValue >= 0L
            }
            19 -> {
                val doubleValue = o as Double
                f1_2.b_5
                doubleValue > 0.0
            }
            20 -> {
                val longValue = o as Long
                o1_2.f_4
                longValue >= 0L
            }
            21 -> {
                val longValue = o as Long
                q1_2.d_4
                longValue >= 0L
            }
            23 -> {
                val longValue = o as Long
                b2_2.S
                longValue >= 0L
            }
            24 -> {
                val longValue = o as Long
                d2_2.Q
                longValue >= 0L
            }
            26 -> {
                val longValue = o as Long
                h2_2.e_4
                longValue >= 0L
            }
            27 -> {
                val longValue = o as Long
                h2_2.e_4
                longValue >= 0L
            }
            28 -> {
                val longValue = o as Long
                m2_2.G
                longValue >= 0L
            }
            else -> {
                val longValue = o as Long
                n2_2.E
                longValue >= 0L
            }
        }
    }

    override fun fromBundle(bundle: Bundle): com.applovin.exoplayer2.g_2 {
        return com.applovin.exoplayer2.j.c_2.e_2.b(bundle)
    }

    override fun h(): Boolean {
        // Reports false for every kind.
        return false
    }

    override fun isValid(list: List<*>): Boolean {
        // Every branch rejects only an empty list; one element is enough whatever the kind.
        return when (kind) {
            18 -> list.size >= 1
            22 -> {
                t1_2.b
                list.size >= 1
            }
            else -> {
                d2_2.Q
                list.size >= 1
            }
        }
    }

    override fun a(o: Any?) {
        (o as com.monetization.ads.exo.drm.f_2.a_2).c()
    }

    override fun a(uri: Uri, map: Map<*, *>): Array<com.applovin.exoplayer2.e.h_2> {
        // Passes this instance itself to the helper along with the uri and map.
        return com.applovin.exoplayer2.e.b0_2.a(this, uri, map)
    }

    override fun a(group: ViewGroup, model: com.applovin.exoplayer2.e.b.c_2, settings: m4.g_2): cb.w_2.a_2 {
        return cb.j_2(group, model, settings)
    }
}
