package logging

import android.util.Log
import timber.log.Timber

/**
 * A Timber tree that writes every log line to Logcat.
 */
class LoggingTree : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        Log.println(priority, tag ?: "MicroX", if (t == null) message else message + "\n" + Log.getStackTraceString(t))
    }
}
