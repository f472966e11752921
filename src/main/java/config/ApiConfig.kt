package config

/**
 * Settings of the number lookup (numverify). The key arrives through remote config; the base URL
 * is the service's, unless the system property "numverify.url" points it elsewhere.
 */
object ApiConfig {
    @JvmField
    var accessKey: String = ""

    /**
     * The default is non-null, so !! never throws; Retrofit needs a base URL that ends in "/".
     */
    @JvmField
    var baseUrl: String = System.getProperty("numverify.url", "https://apilayer.net/api/")!!
}
