package extensions

import android.os.SystemClock
import android.view.View

object ViewExtensions {

    private const val CLICK_INTERVAL_MS = 500L

    /**
     * Runs [listener] for a click, but for one click at most in each short interval.
     */
    @JvmStatic
    fun setOnSafeClickListener(view: View, listener: (View) -> Unit) {
        var lastClick: Long? = null
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (lastClick == null || now - lastClick!! >= CLICK_INTERVAL_MS) {
                lastClick = now
                listener(it)
            }
        }
    }
}
