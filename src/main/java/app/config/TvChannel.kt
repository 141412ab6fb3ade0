/*
 * Maps each channel's key string to its TvChannel constant, for lookup by key.
 */
package app.config

/**
 * The channels the app knows by key.
 */
enum class TvChannel(val key: String) {
    GREEK_TV("greekTv");

    companion object {
        @JvmField
        val map: Map<String, TvChannel> = entries.associateBy { it.key }
    }
}
