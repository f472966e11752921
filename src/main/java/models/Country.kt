package models

/**
 * A country as the spinners list it (dialling code and name) and as the country picker hands it
 * back (flag drawable, name, dial code without "+", and ISO code in [code]).
 */
open class Country(@JvmField var code: String, var name: String) {
    @JvmField
    var flag: Int = 0

    @JvmField
    var dialCode: String = ""

    /**
     * Argument order differs from the primary constructor: code, the ISO code here, comes last.
     */
    constructor(flag: Int, name: String, dialCode: String, code: String) : this(code, name) {
        this.flag = flag
        this.dialCode = dialCode
    }
}
