/*
 * Ten int slots plus a bit mask of which were set. setValue ignores indices outside 0..9, and
 * mergeFrom copies only set slots. getInitialWindowSize returns slot 7 (bit 128) or else 65535.
 */
package app.layout

class MaskedIntArray {
	@JvmField
	var setFlags = 0

	@JvmField
	val values: IntArray = IntArray(10)

	fun getInitialWindowSize(): Int {
		var result = 65535
		if ((this.setFlags and 128) != 0) {
			result = this.values[7]
		}
		return result
	}

	fun mergeFrom(other: MaskedIntArray) {
		for (i in 0..9) {
			if (((1 shl i) and other.setFlags) != 0) {
				this.setValue(i, other.values[i])
			}
		}
	}

	fun setValue(index: Int, value: Int) {
		if (index >= 0 && index < this.values.size) {
			this.setFlags = this.setFlags or (1 shl index)
			this.values[index] = value
		}
	}
}
