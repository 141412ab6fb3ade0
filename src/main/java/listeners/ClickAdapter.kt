/*
 * Adapts a no-argument action to a click handler, ignoring both the clicked view and the action's
 * result.
 */
package listeners

import android.view.View

/**
 * A click that runs [action]; [id] 5 is the exit button.
 */
class ClickAdapter(private val action: () -> Any?, private val id: Int) : (View) -> Unit {

    override fun invoke(view: View) {
        action()
    }
}
