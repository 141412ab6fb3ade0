/*
 * Holds five callbacks in a fixed order so that callers can fetch one by index; an index outside 0
 * to 4 throws IndexOutOfBoundsException.
 */
package callbacks

/**
 * The player fragment's callbacks, by index: 0 exit, 1 toggle, 2 next stream, 3 previous, 4 next.
 */
class CallbackSet(
    exit: () -> Any?,
    toggle: () -> Any?,
    nextStream: () -> Any?,
    previous: () -> Any?,
    next: () -> Any?,
    private val flags: Int,
) {
    private val callbacks = listOf(exit, toggle, nextStream, previous, next)

    operator fun get(index: Int) = callbacks[index]
}
