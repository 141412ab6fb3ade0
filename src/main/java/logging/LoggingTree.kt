/*
 * Sends every Timber log line to Logcat at its own priority, using a fixed tag when none is given.
 */
package logging

import android.util.Log
import timber.log.Timber

/**
 * A Timber tree that writes every log line to Logcat.
 */
class LoggingTree : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Timber has already appended the stack trace of t to message.
        Log.println(priority, tag ?: "MicroX", message)
    }
}
