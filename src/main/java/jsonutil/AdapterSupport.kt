package jsonutil

import com.squareup.moshi.internal.Util

/**
 * Constants shared by the JSON adapters.
 */
object AdapterSupport {

    @JvmField
    val SHARED_SET: Set<Annotation> = emptySet()

    // Last parameter type of a Kotlin constructor that fills in default values.
    @JvmField
    val CONSTRUCTOR_MARKER: Class<*>? = Util.DEFAULT_CONSTRUCTOR_MARKER
}
