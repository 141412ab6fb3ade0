/*
 * Wires the player screen: its route inflates PlayerBinding, its collector forwards navigation,
 * and PlayerFragmentAction maps integer ids to what the fragment does. Ids 9 to 13 forward to the
 * view model, and 6 hides the controller for the picture-in-picture layout. Ids 14 and 15 build
 * the fragment's controllers, so every call of those makes a new instance.
 */
package player

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import base.NavigationCollector
import com.sollevel.greektvlite.ui.features.player.PlayerFragment
import controls.OverlayController
import controls.PlayerController
import databinding.PlayerBinding
import display.OrientationHolder
import display.PipHelper
import environment.PlayerEnvironment
import org.koin.android.ext.android.get
import kotlin.coroutines.Continuation

object PlayerRoute : (LayoutInflater, ViewGroup?, Boolean) -> PlayerBinding by PlayerBinding

class PlayerCollector(
    fragment: PlayerFragment,
    state: Lifecycle.State,
    continuation: Continuation<*>?,
    owner: PlayerFragment,
) : NavigationCollector(fragment, state, owner)

/**
 * The player's model shared beyond one screen; only its class is looked up.
 */
class SharedPlayerModel

/**
 * What the player fragment does by id: 6 the picture-in-picture layout, 9 exit, 10 toggle, 11 next stream,
 * 12 previous channel, 13 next channel; 14 makes its PlayerController, 15 its OverlayController.
 */
class PlayerFragmentAction(private val fragment: PlayerFragment, private val id: Int) : () -> Any {

    override fun invoke(): Any = when (id) {
        6 -> fragment.playerController.playerView.hideController()
        9 -> fragment.viewModel.exit()
        10 -> fragment.viewModel.toggle()
        11 -> fragment.viewModel.nextStream()
        12 -> fragment.viewModel.previousChannel()
        13 -> fragment.viewModel.nextChannel()
        14 -> {
            val holder = fragment.get<OrientationHolder>()
            // The picture-in-picture next and previous actions come back here as channel switches
            // on the view model.
            val pipHelper = PipHelper(fragment.requireActivity()) { next ->
                if (next) fragment.viewModel.nextChannel() else fragment.viewModel.previousChannel()
            }
            // PlayerController reads the fragment's view as it is built, so id 14 needs the view
            // already created.
            PlayerController(fragment, PlayerEnvironment(pipHelper, holder, holder))
        }
        15 -> OverlayController(fragment)
        else -> throw IllegalArgumentException("No player action $id")
    }
}
