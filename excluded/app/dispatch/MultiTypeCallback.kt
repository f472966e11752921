/*
 * Bundles many small, unrelated callback behaviours into one class, where the integer [type] fixed
 * at construction picks the branch taken by each method that switches on it. Methods without a
 * switch act the same for every type. Its branches turn work-spec rows into WorkInfo objects,
 * encode a report as UTF-8 JSON bytes and read a binary-image record from JSON with required-field
 * checks. Arguments are cast without checks, so a caller has to pair each type with the input its
 * branch expects.
 */
package app.dispatch

import android.content.Context
import android.content.pm.ApplicationInfo
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.util.JsonReader

import androidx.work.Data
import androidx.work.WorkInfo

import com.applovin.exoplayer2.ab_2
import com.applovin.exoplayer2.aj
import com.applovin.exoplayer2.aq
import com.applovin.exoplayer2.az
import com.applovin.exoplayer2.h.ac_2
import com.yandex.mobile.ads.impl.xn

import encoders.JsonEncoderContext
import model.BinaryImage
import model.Report
import persistence.EventStore
import platforminfo.VersionComponent
import serialization.ReportJsonTransform
import transform.Mapper
import transport.Converter
import transport.Transformer
import validation.ListValidator
import validation.ValueValidator
import workspec.WorkSpec

import java.io.IOException
import java.io.StringWriter
import java.nio.charset.Charset
import java.util.UUID

// One implementation shared by several callback interfaces; [type] selects the behaviour.
class MultiTypeCallback(val type: Int) : Dispatch.Callback, Mapper, com.applovin.exoplayer2.g_2.a_2,
    com.applovin.exoplayer2.l.h_2, com.applovin.exoplayer2.e.l_2, com.applovin.exoplayer2.g.e.g_2.a_2,
    Converter, EventStore.Function, VersionComponent.VersionExtractor, ReportJsonTransform.ObjectParser,
    Transformer, xn, com.monetization.ads.exo.drm.g_2.b_2, ValueValidator, ListValidator {

    override fun a(o: Any?) {
        (o as com.monetization.ads.exo.drm.f_2.a_2).b()
    }

    override fun accept(o: Any?) {
        (o as com.applovin.exoplayer2.d.g_2.a_2).c()
    }

    /**
     * Type 1 converts a nullable list of work-spec rows, type 15 reports whether a cursor has
     * rows, and every other type serializes a Report.
     */
    override fun apply(input: Any?): Any? = when (type) {
        1 -> {
            // A null list yields null rather than an empty list, because the mapping runs through
            // a safe call.
            val list = input as List<WorkSpec.WorkInfoPojo>?
            list?.map { pojo ->
                val progress = pojo.progress
                // Only the first progress entry is kept, and Data.EMPTY stands in when there is
                // none; the id must be a valid UUID string or fromString throws.
                WorkInfo(
                    UUID.fromString(pojo.id), pojo.state, pojo.output, pojo.tags,
                    if (progress.isNotEmpty()) progress[0] else Data.EMPTY,
                    pojo.runAttemptCount, pojo.generation
                )
            }
        }
        // True when the query returned at least one row; the cursor is not closed here.
        15 -> (input as Cursor).count > 0
        else -> {
            val report = input as Report
            val encoder = ReportJsonTransform.ENCODER
            val writer = StringWriter()
            try {
                val config = encoder.config
                // A fresh encoder context is built over the StringWriter from the shared encoder's
                // configuration, so each call writes into its own buffer.
                val context = JsonEncoderContext(
                    writer, config.objectEncoders, config.valueEncoders,
                    config.fallbackEncoder, config.ignoreNullValues
                )
                context.add(report)
                // The buffer is read only after the context is closed and its JSON writer flushed,
                // so pending output has reached the StringWriter.
                context.close()
                context.jsonWriter.flush()
            } catch (e: IOException) {
                // a StringWriter does not fail
            }
            // Returns the JSON text as UTF-8 bytes; if an IOException was caught, whatever had
            // been written is returned.
            writer.toString().toByteArray(Charset.forName("UTF-8"))
        }
    }

    override fun parse(reader: JsonReader): Any = when (type) {
        17 -> ReportJsonTransform.parseEntry(reader)
        else -> {
            // Reads one JSON object into a binary image: unknown keys are skipped, uuid is
            // optional, and baseAddress, size and name are required.
            reader.beginObject()
            var baseAddress: Long? = null
            var size: Long? = null
            var name: String? = null
            var uuid: String? = null
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "name" -> {
                        name = reader.nextString()
                        if (name == null) {
                            throw NullPointerException("Null name")
                        }
                    }
                    "size" -> size = reader.nextLong()
                    "uuid" -> {
                        // uuid arrives Base64-encoded without line wrapping and is turned into a
                        // string with Report.CHARSET.
                        val bytes = Base64.decode(reader.nextString(), Base64.NO_WRAP)
                        uuid = String(bytes, Report.CHARSET)
                    }
                    "baseAddress" -> baseAddress = reader.nextLong()
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
            // Absent fields are appended in a fixed order, e.g. with baseAddress and name missing
            // the message is "Missing required properties: baseAddress name".
            var missing = if (baseAddress == null) " baseAddress" else ""
            if (size == null) {
                missing = missing + " size"
            }
            if (name == null) {
                missing = missing + " name"
            }
            if (missing.isNotEmpty()) {
                throw IllegalStateException("Missing required properties:" + missing)
            }
            BinaryImage(baseAddress, size, name, uuid)
        }
    }

    /**
     * Types 7 and 8 each use their own extractor factory; every other type shares a third.
     */
    override fun createExtractors(): Array<com.applovin.exoplayer2.e.h_2> = when (type) {
        7 -> com.applovin.exoplayer2.e.b.b_2.d()
        8 -> com.applovin.exoplayer2.e.i.a_2.b()
        else -> com.applovin.exoplayer2.e.j.a_2.d()
    }

    /**
     * Type 25 requires a non-empty string; every other type requires a non-negative Long, so 0
     * passes and -1 fails.
     */
    override fun validate(value: Any?): Boolean = when (type) {
        25 -> (value as String).isNotEmpty()
        26 -> (value as Long) >= 0L
        27 -> (value as Long) >= 0L
        else -> (value as Long) >= 0L
    }

    /**
     * Type 24 accepts any list, even an empty one; every other type needs at least one element.
     */
    override fun isValid(list: List<*>): Boolean = if (type == 24)
        true else list.isNotEmpty()

    /**
     * Each listed type restores a different object from the bundle; any unlisted type falls back
     * to the last factory.
     */
    override fun fromBundle(bundle: Bundle): com.applovin.exoplayer2.g_2 = when (type) {
        2 -> ab_2.c_2.b(bundle)
        3 -> aj.c(bundle)
        4 -> aq.b(bundle)
        5 -> az.c(bundle)
        11 -> ac_2.b(bundle)
        12 -> com.applovin.exoplayer2.j.i_2.b(bundle)
        else -> com.applovin.exoplayer2.v_2.b(bundle)
    }

    override fun evaluate(first: Int, second: Int, third: Int, fourth: Int, fifth: Int): Boolean =
        com.applovin.exoplayer2.g.e.g_2.c(first, second, third, fourth, fifth)

    override fun release() {
        com.monetization.ads.exo.drm.z_2.a()
    }

    /**
     * Hands this instance, together with the URI and the optional headers, to a shared factory.
     */
    override fun a(url: Uri, reqHeaders: Map<*, *>?): Array<com.applovin.exoplayer2.e.h_2> =
        com.applovin.exoplayer2.e.b0_2.a(this, url, reqHeaders)

    /**
     * Reported exceptions are ignored.
     */
    override fun a(e: Exception) { }

    /**
     * Gives the target SDK level as a decimal string, or an empty string when the context has no
     * application info.
     */
    override fun extract(context: Context): String {
        val applicationInfo: ApplicationInfo? = context.applicationInfo
        return if (applicationInfo != null) applicationInfo.targetSdkVersion.toString() else ""
    }
}
