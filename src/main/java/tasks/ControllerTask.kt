/*
 * A Runnable that performs the controller action its id selects when it runs. An unknown id throws
 * IllegalArgumentException at run time, not at construction.
 */
package tasks

import controls.PlayerController

/**
 * A task for the controller by id: 11 shows its controls.
 */
class ControllerTask(private val controller: PlayerController, private val id: Int) : Runnable {

    override fun run() = when (id) {
        11 -> controller.playerView.showController()
        else -> throw IllegalArgumentException("No controller task $id")
    }
}
