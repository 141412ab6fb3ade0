/*
 * Each method passes straight through to kotlin.jvm.internal.Intrinsics, so callers get the same
 * exceptions and messages as Kotlin's own checks.
 */
package runtime

import kotlin.jvm.internal.Intrinsics

/**
 * The null and equality checks that the JSON adapters call, handed on to Kotlin's own.
 */
object Checks {

    /**
     * Throws when value is null; the message names the parameter.
     */
    @JvmStatic
    fun checkParameterNotNull(value: Any?, name: String) = Intrinsics.checkNotNullParameter(value, name)

    @JvmStatic
    fun checkExpressionNotNull(value: Any?, expression: String) = Intrinsics.checkNotNullExpressionValue(value, expression)

    /**
     * Two nulls count as equal; otherwise the result follows first.equals(second).
     */
    @JvmStatic
    fun areEqual(first: Any?, second: Any?) = Intrinsics.areEqual(first, second)
}
