/*
 * Shows and hides the player fragment's overlay through its root's visibility; hide skips the
 * change once the fragment has no view, since binding would then throw.
 */
package controls

import android.view.View
import com.sollevel.greektvlite.ui.features.player.PlayerFragment

/**
 * The overlay above the player that shows the channel's name.
 */
class OverlayController(private val fragment: PlayerFragment) {

    @JvmField
    val composeView = lazy { fragment.binding.overlay.composeView }

    fun show() {
        fragment.binding.overlay.root.visibility = View.VISIBLE
    }

    fun hide() {
        fragment.view?.let { fragment.binding.overlay.root.visibility = View.GONE }
    }
}
