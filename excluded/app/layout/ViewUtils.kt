/*
 * Static helpers used across layout code. They reach hidden View members through reflection, add
 * up ancestor offsets for view transforms and build ParsingException values that point at their
 * JSON source. They also blend colors in linear light, copy streams, box primitive classes, look
 * up features, find or attach releasable lists on views and round with saturation. Reflection
 * results are cached in companion fields that every instance shares. Several helpers feed each
 * other: toDisplayString shortens values for the error factories, the sRGB conversions serve
 * interpolateColor, and copyStream backs readAllBytes.
 */
package app.layout

import android.content.Context
import android.util.Log
import android.view.View
import androidx.appcompat.app.k0_2
import androidx.appcompat.app.l0_2
import com.google.android.play.core.appupdate.b_2
import com.google.android.play.core.appupdate.d_2
import com.google.android.play.core.appupdate.l_2
import com.yandex.mobile.ads.R
import common.JsonPaths
import common.TransitionFactory
import db.ParsingErrorType
import db.ParsingException
import errors.ErrorLocation
import errors.ErrorReporter
import evaluation.EvaluationContext
import feature.Feature
import feature.FeatureRegistry
import feature.Features
import release.ReleasableListImpl
import releasable.ReleasableList
import snapshot.Snapshot
import snapshot.SnapshotPair
import source.JsonArraySource
import source.JsonObjectSource
import t.k_2
import transform.FadeTransitionFactory
import transform.SlideTransitionFactory
import transform.ViewTransformState
import viewcompat.ViewCompatUtils
import viewcompat.ViewProperties
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Collections
import java.util.HashSet
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass
import org.json.JSONArray
import org.json.JSONObject

open class ViewUtils : ConfigurableViewHook, com.google.gson.internal.m_2 {
	// Calls the hidden View.setFrame through reflection, looking it up only once
	open fun setFrameCompat(view: View, left: Int, top: Int, right: Int, bottom: Int) {
		// setFrameResolved turns true even when the method is missing, so a failed lookup is never
		// retried and later calls do nothing.
		if (!setFrameResolved) {
			try {
				setFrameMethod = View::class.java.getDeclaredMethod(
					"setFrame",
					Int::class.javaPrimitiveType,
					Int::class.javaPrimitiveType,
					Int::class.javaPrimitiveType,
					Int::class.javaPrimitiveType
				)
				// setFrame is not public, so without this the invoke below would throw
				// IllegalAccessException, which is swallowed, and the frame would stay unchanged.
				setFrameMethod!!.isAccessible = true
			} catch (e: NoSuchMethodException) {
				Log.i("ViewUtilsBase", "Failed to retrieve setFrame method", e)
			}
			setFrameResolved = true
		}
		if (setFrameMethod != null) {
			try {
				// An IllegalAccessException is ignored. An exception thrown inside setFrame is
				// unwrapped from InvocationTargetException and rethrown as the cause of a
				// RuntimeException.
				setFrameMethod!!.invoke(view, left, top, right, bottom)
			} catch (ignored: IllegalAccessException) {
			} catch (e: InvocationTargetException) {
				throw RuntimeException(e.cause)
			}
		}
	}

	// Writes the visibility bits of the hidden View.mViewFlags field
	open fun setViewFlagsCompat(visibility: Int, view: View) {
		// Same resolve-once pattern as setFrameCompat: a missing field is logged once, and every
		// later call becomes a no-op.
		if (!viewFlagsResolved) {
			try {
				val field = View::class.java.getDeclaredField("mViewFlags")
				field.isAccessible = true
				viewFlagsField = field
			} catch (e: NoSuchFieldException) {
				Log.i("ViewUtilsBase", "fetchViewFlagsField: ")
			}
			viewFlagsResolved = true
		}
		if (viewFlagsField != null) {
			try {
				val flags = viewFlagsField!!.getInt(view)
				// Clears the bits of mask 0x0C, then ORs in visibility. For example, flags 0x1C
				// with visibility 0x08 gives 0x10 or 0x08 = 0x18.
				viewFlagsField!!.setInt(view, flags and 0x0C.inv() or visibility)
			} catch (ignored: IllegalAccessException) {
			}
		}
	}

	/**
	 * Returns a new ConcurrentHashMap on every call, so no two callers share a map.
	 */
	override fun g(): Any {
		return ConcurrentHashMap<Any, Any>()
	}

	/**
	 * The cached reflection results live here, so every ViewUtils instance shares them.
	 */
	companion object {
		@JvmField
		var setFrameMethod: Method? = null

		@JvmField
		var setFrameResolved = false

		@JvmField
		var viewFlagsField: Field? = null

		@JvmField
		var viewFlagsResolved = false

		/**
		 * Sums ViewCompatUtils.Impl.getOffset over each ancestor that is a View and stops at the
		 * first parent that is not. For example, parents with offsets 4 and 6 give a parentOffset
		 * of 10. Nothing happens when transition settings are absent or disabled.
		 */
		@JvmStatic
		fun accumulateParentOffset(view: View, state: ViewTransformState) {
			val settings = state.values.transitionSettings
			if (settings != null && settings.isEnabled) {
				var parentOffset = 0f
				var parent = view.parent
				while (parent is View) {
					val propertiesMap: WeakHashMap<View, ViewProperties> = ViewCompatUtils.propertiesMap
					parentOffset += ViewCompatUtils.Impl.getOffset(parent)
					parent = parent.parent
				}
				val values = state.values
				// applyTransform runs only when the sum has changed, so calling this again with an
				// unchanged hierarchy costs only the walk.
				if (values.parentOffset != parentOffset) {
					values.parentOffset = parentOffset
					state.applyTransform()
				}
			}
		}

		/**
		 * Caps text at 100 characters. A 150-character value keeps its first 97 characters plus
		 * "...", exactly 100 in all. A null value gives "null".
		 */
		@JvmStatic
		fun toDisplayString(value: Any?): String {
			val stringValue = value.toString()
			return if (stringValue.length > 100) stringValue.take(97) + "..." else stringValue
		}

		/**
		 * Unlike most factories here, this one inserts the offending value in full, without
		 * toDisplayString, and attaches no JSON source.
		 */
		@JvmStatic
		fun createExpressionTypeError(
			key: String,
			raw: String,
			value: Any?,
			cause: Throwable?
		): ParsingException {
			return ParsingException(
				ParsingErrorType.TYPE_MISMATCH,
				"Expression '" + key + "': '" + raw + "' received value of wrong type: '" + value + '\'',
				cause
			)
		}

		/**
		 * This overload attaches both the array source and its JsonPaths path. The overload that
		 * takes a cause attaches only the source.
		 */
		@JvmStatic
		fun createInvalidArrayItemError(
			json: JSONArray, key: String, index: Int, value: Any?
		): ParsingException {
			return ParsingException(
				ParsingErrorType.INVALID_VALUE,
				"Value '" + toDisplayString(value) + "' at " + index + " position of '" + key + "' is not valid",
				null,
				JsonArraySource(json),
				JsonPaths.arrayPath(json)
			)
		}

		/**
		 * Reports the runtime class name of the value, such as java.lang.String, rather than the
		 * value itself.
		 */
		@JvmStatic
		fun createArrayItemTypeError(
			json: JSONArray, key: String, index: Int, value: Any
		): ParsingException {
			return ParsingException(
				ParsingErrorType.TYPE_MISMATCH,
				"Value at " + index + " position of '" + key + "' has wrong type " + value.javaClass.name,
				null,
				JsonArraySource(json),
				JsonPaths.arrayPath(json)
			)
		}

		@JvmStatic
		fun createObjectValueTypeError(
			json: JSONObject, key: String, value: Any
		): ParsingException {
			return ParsingException(
				ParsingErrorType.TYPE_MISMATCH,
				"Value for key '" + key + "' has wrong type " + value.javaClass.name,
				null,
				JsonObjectSource(json),
				JsonPaths.objectPath(json)
			)
		}

		/**
		 * Carries neither a JSON source nor a cause, so the path string alone locates the problem.
		 */
		@JvmStatic
		fun createPathValueError(value: Any?, path: String): ParsingException {
			return ParsingException(
				ParsingErrorType.INVALID_VALUE,
				"Value '" + toDisplayString(value) + "' at path '" + path + "' is not valid"
			)
		}

		@JvmStatic
		fun createInvalidArrayItemError(
			json: JSONArray, key: String, index: Int, value: Any?, cause: Exception?
		): ParsingException {
			return ParsingException(
				ParsingErrorType.INVALID_VALUE,
				"Value '" + toDisplayString(value) + "' at " + index + " position of '" + key + "' is not valid",
				cause,
				JsonArraySource(json)
			)
		}

		@JvmStatic
		fun createInvalidObjectValueError(
			json: JSONObject, key: String, value: Any?
		): ParsingException {
			return ParsingException(
				ParsingErrorType.INVALID_VALUE,
				"Value '" + toDisplayString(value) + "' for key '" + key + "' is not valid",
				null,
				JsonObjectSource(json),
				JsonPaths.objectPath(json)
			)
		}

		/**
		 * Same message as the three-argument overload, but it carries the cause and leaves out the
		 * JsonPaths path.
		 */
		@JvmStatic
		fun createInvalidObjectValueError(
			json: JSONObject, key: String, value: Any?, cause: Exception?
		): ParsingException {
			return ParsingException(
				ParsingErrorType.INVALID_VALUE,
				"Value '" + toDisplayString(value) + "' for key '" + key + "' is not valid",
				cause,
				JsonObjectSource(json)
			)
		}

		/**
		 * The failing nested ParsingException becomes the cause, so its own location stays
		 * reachable.
		 */
		@JvmStatic
		fun createDependencyFailedError(
			json: JSONObject, key: String, cause: ParsingException?
		): ParsingException {
			return ParsingException(
				ParsingErrorType.DEPENDENCY_FAILED,
				"Value for key '" + key + "' is failed to create",
				cause,
				JsonObjectSource(json),
				JsonPaths.objectPath(json)
			)
		}

		@JvmStatic
		fun createMissingValueError(key: String, json: JSONObject): ParsingException {
			return ParsingException(
				ParsingErrorType.MISSING_VALUE,
				"Value for key '" + key + "' is missing",
				null,
				JsonObjectSource(json),
				JsonPaths.objectPath(json)
			)
		}

		/**
		 * Shaped like the invalid-value messages but says the value could not be resolved. No JSON
		 * source is attached.
		 */
		@JvmStatic
		fun createUnresolvedValueError(
			key: String,
			value: Any?,
			cause: Throwable?
		): ParsingException {
			return ParsingException(
				ParsingErrorType.INVALID_VALUE,
				"Value '" + ViewUtils.toDisplayString(value) + "' for key '" + key + "' could not be resolved",
				cause
			)
		}

		/**
		 * Decodes one sRGB channel in 0..1 to linear light with the standard piecewise curve. For
		 * example, 0.04 takes the linear branch to about 0.0031, while 0.5 becomes (0.555 /
		 * 1.055)^2.4, about 0.214.
		 */
		@JvmStatic
		fun srgbToLinear(f: Float): Float {
			return if (f <= 0.04045f) {
				f / 12.92f
			} else {
				Math.pow(((f + 0.055f) / 1.055f).toDouble(), 2.4f.toDouble()).toFloat()
			}
		}

		/**
		 * Inverse of srgbToLinear. The threshold 0.0031308 is where the linear segment meets the
		 * power curve, so about 0.214 maps back to about 0.5.
		 */
		@JvmStatic
		fun linearToSrgb(f: Float): Float {
			return if (f <= 0.0031308f) {
				f * 12.92f
			} else {
				(1.055f * Math.pow(f.toDouble(), (1 / 2.4f).toDouble()) - 0.055f).toFloat()
			}
		}

		// Blends two ARGB colors, mixing the color channels in linear light
		@JvmStatic
		fun interpolateColor(fraction: Float, startColor: Int, endColor: Int): Int {
			// Equal colors, and fractions at or beyond 0 or 1, return an endpoint as it is and
			// skip the conversions entirely.
			if (startColor == endColor) {
				return startColor
			}
			if (fraction <= 0f) {
				return startColor
			}
			if (fraction >= 1f) {
				return endColor
			}
			// Alpha stays a plain 0..1 fraction, while red, green and blue are decoded to linear
			// values before they are combined.
			val startAlpha = (startColor shr 24 and 0xff) / 255f
			val startRed = srgbToLinear((startColor shr 16 and 0xff) / 255f)
			val startGreen = srgbToLinear((startColor shr 8 and 0xff) / 255f)
			val startBlue = srgbToLinear((startColor and 0xff) / 255f)
			val endRed = srgbToLinear((endColor shr 16 and 0xff) / 255f)
			val endGreen = srgbToLinear((endColor shr 8 and 0xff) / 255f)
			val endBlue = srgbToLinear((endColor and 0xff) / 255f)
			// Each channel is passed to l0_2.e as end value, start value, fraction and then the
			// start value again.
			val alpha = l0_2.e((endColor shr 24 and 0xff) / 255f, startAlpha, fraction, startAlpha)
			val red = l0_2.e(endRed, startRed, fraction, startRed)
			val green = l0_2.e(endGreen, startGreen, fraction, startGreen)
			val blue = l0_2.e(endBlue, startBlue, fraction, startBlue)
			// The channels go back to sRGB and to the 0..255 scale before rounding.
			val redValue = linearToSrgb(red) * 255f
			val greenValue = linearToSrgb(green) * 255f
			val blueValue = linearToSrgb(blue) * 255f
			// Repacks as ARGB, with alpha in bits 24..31, red in 16..23, green in 8..15 and blue
			// in 0..7. The order of the or operations does not matter because these fields do not
			// overlap.
			val alphaBits = Math.round(alpha * 255f) shl 24
			val rgb = Math.round(redValue) shl 16 or alphaBits or (Math.round(greenValue) shl 8)
			return Math.round(blueValue) or rgb
		}

		/**
		 * Cycles through target until length characters are written. For example, "ab" with length
		 * 5 gives "ababa".
		 */
		@JvmStatic
		fun repeatCharsToLength(
			context: EvaluationContext,
			expressionRootLocation: ErrorLocation,
			length: Int,
			target: String
		): String {
			// An empty target is reported at expressionRootLocation through the context's
			// reporter, cast to ErrorReporter. A length of zero or less with a non-empty target
			// returns an empty string without any report.
			if (target.isEmpty() || length <= 0) {
				if (target.isEmpty()) {
					(context.reporter as ErrorReporter).report(expressionRootLocation)
				}
				return ""
			}
			val stringBuilder = StringBuilder(length)
			for (i in 0 until length) {
				stringBuilder.append(target[i % target.length])
			}
			return stringBuilder.toString()
		}

		/**
		 * Appends the class name, an opening brace and the identity hash in hex. A null object
		 * appends only "null".
		 */
		@JvmStatic
		fun appendObjectIdentity(builder: StringBuilder, obj: Any?) {
			val simpleName: String
			if (obj == null) {
				simpleName = "null"
			} else {
				var name = obj.javaClass.simpleName
				// Anonymous classes have an empty simple name, so the part of the full name after
				// the last dot is used instead; a.b.Outer$1 becomes Outer$1.
				if (name.isEmpty()) {
					name = obj.javaClass.name
					if (name.lastIndexOf('.') > 0) {
						name = name.substring(name.lastIndexOf('.') + 1)
					}
				}
				builder.append(name)
				builder.append('{')
				simpleName = Integer.toHexString(System.identityHashCode(obj))
			}
			builder.append(simpleName)
		}

		/**
		 * Reuses one buffer of bufferSize bytes until read returns -1, writing each chunk as it
		 * arrives, and returns the total number of bytes. Neither stream is closed here.
		 */
		@JvmStatic
		@Throws(IOException::class)
		fun copyStream(`in`: InputStream, out: OutputStream, bufferSize: Int): Long {
			var total: Long = 0
			val buf = ByteArray(bufferSize)
			var n = `in`.read(buf)
			while (n >= 0) {
				out.write(buf, 0, n)
				total += n.toLong()
				n = `in`.read(buf)
			}
			return total
		}

		/**
		 * available() only sizes the first buffer, never below 8192 bytes. The stream is still
		 * read to its end, so an estimate of 0 just means the buffer grows.
		 */
		@JvmStatic
		@Throws(IOException::class)
		fun readAllBytes(`in`: InputStream): ByteArray {
			val baos = ByteArrayOutputStream(
				Math.max(
					8192,
					`in`.available()
				)
			)
			copyStream(`in`, baos, 8192)
			return baos.toByteArray()
		}

		/**
		 * Creates d_2.d once, under the d_2 class lock, using the application context or the given
		 * context when that is null. Later calls reuse the same d_2.d.
		 */
		@JvmStatic
		fun getAppUpdateManager(context: Context): b_2 {
			val component = synchronized(d_2::class.java) {
				if (d_2.d == null) {
					val appContext: Context = context.applicationContext ?: context
					d_2.d = l_2(
						k0_2(
							appContext
						)
					)
				}
				d_2.d
			}
			return component.a.zza() as b_2
		}

		/**
		 * Only type 1 gives a SlideTransitionFactory; 0 and every other value give a
		 * FadeTransitionFactory.
		 */
		@JvmStatic
		fun createTransitionFactory(type: Int): TransitionFactory {
			if (type != 0) {
				if (type != 1) {
					return FadeTransitionFactory()
				}
				return SlideTransitionFactory()
			}
			return FadeTransitionFactory()
		}

		@JvmStatic
		fun toSnapshotPair(snapshot: Snapshot): SnapshotPair {
			return SnapshotPair(snapshot.id, snapshot.version)
		}

		/**
		 * The cast throws ClassCastException for a KClass that is not a
		 * ClassBasedDeclarationContainer.
		 */
		@JvmStatic
		fun getJavaClass(kClass: KClass<*>): Class<*> {
			return (kClass as ClassBasedDeclarationContainer).jClass
		}

		// Maps primitive classes to their boxed counterparts
		@JvmStatic
		fun getJavaObjectType(kClass: KClass<*>): Class<*> {
			val javaClass = (kClass as ClassBasedDeclarationContainer).jClass
			if (!javaClass.isPrimitive) {
				return javaClass
			}
			// Switches on the primitive's Java name. For example, Int::class has the name int and
			// maps to java.lang.Integer, while a non-primitive class such as String already
			// returned at the check above.
			return when (javaClass.name) {
				"double" -> java.lang.Double::class.java
				"int" -> java.lang.Integer::class.java
				"byte" -> java.lang.Byte::class.java
				"char" -> java.lang.Character::class.java
				"long" -> java.lang.Long::class.java
				"void" -> java.lang.Void::class.java
				"boolean" -> java.lang.Boolean::class.java
				"float" -> java.lang.Float::class.java
				"short" -> java.lang.Short::class.java
				else -> javaClass
			}
		}

		/**
		 * Collects every feature whose name() equals featureName and returns true if any of them
		 * is enabled. A name that matches nothing throws RuntimeException rather than returning
		 * false.
		 */
		@JvmStatic
		fun isFeatureEnabled(featureName: String): Boolean {
			val lookup: Features.Lookup = FeatureRegistry.lookup
			val features: Collection<Feature> = Collections.unmodifiableSet(Features.allFeatures)
			val features1 = HashSet<Feature>()
			val iterator = features.iterator()
			while (iterator.hasNext()) {
				val feature = iterator.next()
				if (feature.name() == featureName) {
					features1.add(feature)
				}
			}
			if (features1.isEmpty()) {
				throw RuntimeException("Unknown feature $featureName")
			} else {
				val iterator1: Iterator<Feature> = features1.iterator()
				while (iterator1.hasNext()) {
					if (iterator1.next().isEnabled()) {
						return true
					}
				}
				return false
			}
		}

		// The releasable list is either the view itself or kept in the view's tag
		@JvmStatic
		fun getOrCreateReleasable(view: View): ReleasableList? {
			if (view is ReleasableList) {
				val container = view as ReleasableList
				return container
			} else {
				// Otherwise a k_2 kept under the R.id.div_releasable_list tag holds the list. A
				// missing tag, or a tag of another type, is replaced by a new k_2 set on the view.
				val tag = view.getTag(R.id.div_releasable_list)
				var tagList: k_2<Any?>?
				if (tag is k_2<*>) {
					tagList = tag as k_2<Any?>
				} else {
					tagList = null
				}
				if (tagList == null) {
					tagList = k_2<Any?>()
					view.setTag(R.id.div_releasable_list, tagList)
				}
				// The entry read by d(0, null) is used only if it is a ReleasableList. Otherwise a
				// new ReleasableListImpl is created and handed to e(0, container).
				val list = tagList.d(0, null)
				var container: ReleasableList? = null
				if (list is ReleasableList) {
					container = list as ReleasableList
				}
				if (container == null) {
					container = ReleasableListImpl()
					tagList.e(0, container)
				}
				return container
			}
		}

		/**
		 * Saturates instead of overflowing: 3.0e9 gives Int.MAX_VALUE. In-range values go through
		 * Math.round, so 2.5 gives 3 and -2.5 gives -2. NaN fails require with
		 * IllegalArgumentException.
		 */
		@JvmStatic
		fun roundDoubleToInt(value: Double): Int {
			require(!value.isNaN()) { "Cannot round NaN value." }
			return when {
				value > Int.MAX_VALUE -> Int.MAX_VALUE
				value < Int.MIN_VALUE -> Int.MIN_VALUE
				else -> Math.round(value).toInt()
			}
		}

		/**
		 * Math.round already clamps to the Long range, so only NaN needs the explicit check.
		 */
		@JvmStatic
		fun roundDoubleToLong(value: Double): Long {
			require(!value.isNaN()) { "Cannot round NaN value." }
			return Math.round(value)
		}

		/**
		 * Math.round on a Float returns an Int clamped to its range, and NaN is rejected before
		 * that.
		 */
		@JvmStatic
		fun roundFloatToInt(value: Float): Int {
			require(!java.lang.Float.isNaN(value)) { "Cannot round NaN value." }
			return Math.round(value)
		}

	}
}
