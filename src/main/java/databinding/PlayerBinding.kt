/*
 * Implements the player layout's view binding by hand. The companion is the inflater function that
 * PlayerRoute delegates to: it inflates the layout and looks up the compose view and the nested
 * overlay's views by id. A missing id throws NullPointerException at inflation.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding
import com.sollevel.greektvlite.R

/**
 * The binding of res/layout/player.xml: the details below the player and the overlay above it.
 */
class PlayerBinding(
    private val rootView: View,
    @JvmField val composeView: ComposeView,
    @JvmField val overlay: PlayerOverlayBinding,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object : (LayoutInflater, ViewGroup?, Boolean) -> PlayerBinding {

        override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PlayerBinding {
            // Inflates detached and adds the root itself when asked, so the returned root is
            // always the inflated layout rather than the parent.
            val root = inflater.inflate(R.layout.player, parent, false)
            if (attachToParent) parent?.addView(root)
            val overlay = root.findViewById<View>(R.id.overlay)!!
            return PlayerBinding(
                root,
                root.findViewById(R.id.composeView)!!,
                PlayerOverlayBinding(overlay, overlay.findViewById(R.id.overlayCompose)!!),
            )
        }
    }
}

/**
 * The binding of res/layout/player_overlay.xml.
 */
class PlayerOverlayBinding(private val rootView: View, @JvmField val composeView: ComposeView) : ViewBinding {

    override fun getRoot(): View = rootView
}
