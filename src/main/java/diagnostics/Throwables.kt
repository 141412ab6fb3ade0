package diagnostics

import android.util.Log

object Throwables {

    @JvmStatic
    fun toLogString(throwable: Throwable): String = Log.getStackTraceString(throwable)
}
