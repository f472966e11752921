/*
 * Gathers many small callbacks into one class whose integer [type] picks the branch of each method
 * that switches on it, while the other methods act the same for every type. Its branches list the
 * transport contexts that still have events from a database, rethrow a failure as a lock timeout,
 * validate values, restore objects from bundles and read file entries from JSON. Inputs are cast
 * without checks, so each type has to be paired with the argument its branch expects.
 */
package app.dispatch

import android.content.Context
import android.content.pm.ApplicationInfo
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.util.JsonReader

import com.applovin.exoplayer2.ab_2
import com.applovin.exoplayer2.ak
import com.applovin.exoplayer2.ax
import com.applovin.exoplayer2.ba_2
import com.applovin.exoplayer2.e.i.ac_2
import com.applovin.exoplayer2.h.ad_2
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.yandex.mobile.ads.impl.xn

import model.FileEntry
import persistence.EventStore
import platforminfo.VersionComponent
import serialization.ReportJsonTransform
import sync.LockException
import validation.ListValidator
import validation.ValueValidator

// One implementation shared by several callback interfaces; [type] selects the behaviour.
class MultiTypeHandler(val type: Int) : Dispatch.Handler,
    com.applovin.exoplayer2.g_2.a_2, com.applovin.exoplayer2.l.h_2, com.applovin.exoplayer2.e.l_2,
    EventStore.Function, VersionComponent.VersionExtractor, ReportJsonTransform.ObjectParser,
    SuccessContinuation<com.google.firebase.remoteconfig.internal.a_2.a_3, Any?>, xn,
    ListValidator, ValueValidator {

    /**
     * Type 13 queries the database; every other type treats the input as a Throwable and throws a
     * LockException with it as cause, so that branch never returns.
     */
    override fun apply(input: Any?): Any? = when (type) {
        // The join keeps only contexts referenced by at least one event, and DISTINCT lists each
        // such context once, however many events point to it.
        13 -> EventStore.withCursor((input as SQLiteDatabase).rawQuery(
            "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
            arrayOf<String>()), com.applovin.exoplayer2.d.w_2(7)) as List<*>
        else -> throw LockException("Timed out while trying to acquire the lock.", (input as Throwable))
    }

    /**
     * Types 6, 7 and 8 each use their own extractor factory; all others share a fourth.
     */
    override fun createExtractors(): Array<com.applovin.exoplayer2.e.h_2> = when (type) {
        6 -> com.applovin.exoplayer2.e.c.b_2.e()
        7 -> com.applovin.exoplayer2.e.g.e_2.e()
        8 -> ac_2.e()
        else -> com.applovin.exoplayer2.e.b0_2.b()
    }

    /**
     * Type 20 needs a non-empty string; every other type, listed or not, needs a non-negative
     * Long.
     */
    override fun validate(input: Any?): Boolean = when (type) {
        20 -> (input as String).length > 0
        22 -> (input as Long) >= 0L
        23 -> (input as Long) >= 0L
        24 -> (input as Long) >= 0L
        25 -> (input as Long) >= 0L
        27 -> (input as Long) >= 0L
        28 -> (input as Long) >= 0L
        else -> (input as Long) >= 0L
    }

    /**
     * Each listed type restores a different object from the bundle; unlisted types fall back to
     * the last factory.
     */
    override fun fromBundle(bundle: Bundle): com.applovin.exoplayer2.g_2 = when (type) {
        1 -> ab_2.e_2.b(bundle)
        2 -> ak(bundle)
        3 -> ax.c(bundle)
        4 -> ba_2.b(bundle)
        10 -> ad_2.b(bundle)
        11 -> com.applovin.exoplayer2.m.o_2.b(bundle)
        else -> com.applovin.exoplayer2.x_2.c(bundle)
    }

    /**
     * An empty list is rejected for every type.
     */
    override fun isValid(list: List<*>): Boolean = list.size >= 1

    override fun accept(renderer: Any?) {
        (renderer as com.applovin.exoplayer2.d.g_2.a_2).a()
    }

    /**
     * Ignores the result and returns an already-completed task holding null, so a chained step
     * continues with no value.
     */
    override fun then(result: com.google.firebase.remoteconfig.internal.a_2.a_3?): Task<Any?> = Tasks.forResult(null)

    override fun a(manager: Any?) {
        (manager as com.monetization.ads.exo.drm.f_2.a_2).a()
    }

    override fun a(url: Uri, reqHeaders: Map<*, *>?): Array<com.applovin.exoplayer2.e.h_2> =
        com.applovin.exoplayer2.e.b0_2.a(this, url, reqHeaders)

    override fun extract(c: Context): String {
        val applicationInfo: ApplicationInfo? = c.applicationInfo
        // minSdkVersion is read only on Android N (API 24) or later, where the field exists; older
        // devices or missing application info give an empty string.
        return if (applicationInfo != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            applicationInfo.minSdkVersion.toString() else ""
    }

    /**
     * Type 16 builds a file entry from the object; every other type delegates to the shared record
     * parser.
     */
    override fun parse(reader: JsonReader): Any = when (type) {
        16 -> {
            // filename and contents are both required, contents is Base64 without line wrapping,
            // and any other key is skipped.
            reader.beginObject()
            var filename: String? = null
            var contents: ByteArray? = null
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "filename" -> {
                        filename = reader.nextString()
                        if (filename == null) {
                            throw NullPointerException("Null filename")
                        }
                    }
                    "contents" -> {
                        contents = Base64.decode(reader.nextString(), Base64.NO_WRAP)
                        if (contents == null) {
                            throw NullPointerException("Null contents")
                        }
                    }
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
            // E.g. an object carrying only contents fails with "Missing required properties:
            // filename".
            var missing = if (filename == null) " filename" else ""
            if (contents == null) {
                missing = missing + " contents"
            }
            if (missing.isNotEmpty()) {
                throw IllegalStateException("Missing required properties:" + missing)
            }
            FileEntry(filename, contents)
        }
        else -> ReportJsonTransform.parseRecord(reader)
    }
}
