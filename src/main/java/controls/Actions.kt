/*
 * Provides small function objects that the player's controls use as click handlers and actions,
 * each choosing its behaviour by an integer id fixed at construction. An unknown id throws
 * IllegalArgumentException only when invoked, not when built, so a wrong id surfaces on the first
 * click.
 */
package controls

import android.view.View
import callbacks.CallbackSet

/**
 * The controller's own action by id: 11 toggles playback.
 */
class ControllerAction(private val controller: PlayerController, private val id: Int) : () -> Unit {

    override fun invoke() = when (id) {
        11 -> controller.togglePlayback()
        else -> throw IllegalArgumentException("No controller action $id")
    }
}

/**
 * Runs the fragment's callback at [index] of the set: 0 exit, 1 toggle, 2 next stream, 3 previous, 4 next.
 */
class CallbackInvoker(private val callbacks: CallbackSet, private val index: Int) : () -> Any? {

    /**
     * Looks up the callback on every call, so a bad index throws at click time.
     */
    override fun invoke() = callbacks[index]()
}

/**
 * A control's click: runs [action] and keeps the controller in view. [id] names the control: 1 toggle, 2 next
 * stream, 3 cast next stream, 4 previous, 5 next.
 */
class ControlClickListener(
    private val action: () -> Any?,
    private val controller: PlayerController,
    private val id: Int,
) : (View) -> Unit {

    override fun invoke(view: View) {
        // The action runs first, then showController keeps the controls visible after the tap
        // instead of letting them hide.
        action()
        controller.playerView.showController()
    }
}

/**
 * A click that the controller handles itself by id: 6 info, 8 mute, 9 picture-in-picture.
 */
class ControllerClickListener(private val controller: PlayerController, private val id: Int) : (View) -> Unit {

    override fun invoke(view: View) = when (id) {
        6 -> controller.showInfo()
        8 -> controller.toggleMute()
        9 -> controller.environment.pipHelper.enter()
        else -> throw IllegalArgumentException("No controller click $id")
    }
}
