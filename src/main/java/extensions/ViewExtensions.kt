/*
 * Provides view helpers used by the player controls: a click listener that drops rapid repeat
 * clicks, and a link that keeps each labelled word's visibility equal to its button's.
 */
package extensions

import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.core.view.descendants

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
            // The first click always runs; after that a click runs only when at least 500 ms have
            // passed since the last accepted one. Clicks at 0, 300 and 600 ms run the first and
            // third, because dropped clicks do not reset the timer.
            if (lastClick == null || now - lastClick!! >= CLICK_INTERVAL_MS) {
                lastClick = now
                listener(it)
            }
        }
    }

    /**
     * Shows each button's word (a TextView under [root] with android:labelFor) only while its button is shown.
     */
    @JvmStatic
    fun keepWordsWithTheirButtons(root: ViewGroup) {
        // The list is taken once, so TextViews added under root later are not followed; a labelFor
        // id with no matching view throws NullPointerException here.
        val words = root.descendants.filterIsInstance<TextView>().filter { it.labelFor != View.NO_ID }
            .map { it to root.findViewById<View>(it.labelFor)!! }.toList()
        val follow = ViewTreeObserver.OnGlobalLayoutListener {
            words.forEach { (word, button) -> word.visibility = button.visibility }
        }
        // The window's observer keeps a listener past its view, so it is held only while root is attached.
        root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) = view.viewTreeObserver.addOnGlobalLayoutListener(follow)

            override fun onViewDetachedFromWindow(view: View) = view.viewTreeObserver.removeOnGlobalLayoutListener(follow)
        })
        if (root.isAttachedToWindow) root.viewTreeObserver.addOnGlobalLayoutListener(follow)
    }
}
