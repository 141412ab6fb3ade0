/*
 * Wraps the player fragment's views. It must be built after the fragment's view exists, because it
 * reads requireView at construction, while most buttons are looked up lazily on first use. The
 * ExoPlayer and CallbackSet are assigned later from outside, and until then togglePlayback and
 * toggleMute do nothing. Clicks reach it through ControllerAction and ControllerClickListener.
 */
package controls

import android.view.View
import android.widget.ImageButton
import androidx.compose.ui.platform.ComposeView
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import androidx.mediarouter.app.MediaRouteButton
import callbacks.CallbackSet
import com.sollevel.greektvlite.R
import com.sollevel.greektvlite.ui.features.player.PlayerFragment
import environment.PlayerEnvironment
import extensions.ViewExtensions

/**
 * The player's view, its controller's buttons and what the buttons do beside the fragment's callbacks.
 */
class PlayerController(private val fragment: PlayerFragment, @JvmField val environment: PlayerEnvironment) {

    @JvmField
    val rootView: View = fragment.requireView()

    @JvmField
    val playerView: PlayerView = rootView.findViewById(R.id.playerView)!!

    @JvmField
    val aspectRatioLayout: AspectRatioFrameLayout = rootView.findViewById(R.id.aspectRatioLayout)!!

    @JvmField
    val config = PlayerConfig()

    @JvmField
    var player: ExoPlayer? = null

    @JvmField
    var callbacks: CallbackSet? = null

    /**
     * Each button is a Lazy whose value is null when the id is absent from the controller layout,
     * so callers read value with a null check.
     */
    @JvmField
    val toggleButton = button(R.id.b_toggle)

    @JvmField
    val exitButton = button(R.id.b_exit)

    // The layout has no options button: nothing says what it would do.
    @JvmField
    val optionsButton = lazy<ImageButton?> { null }

    @JvmField
    val nextStreamButton = button(R.id.b_next_stream)

    @JvmField
    val infoButton = button(R.id.b_info)

    @JvmField
    val pipButton = button(R.id.b_pip)

    @JvmField
    val castButton = lazy { playerView.findViewById<MediaRouteButton>(R.id.b_cast) }

    @JvmField
    val composeContainer = lazy { playerView.findViewById<ComposeView>(R.id.controllerCompose) }

    /**
     * Unlike the lazy buttons, this lookup runs at construction and throws if the cast next stream
     * button is missing.
     */
    @JvmField
    val castControls = CastControls(playerView.findViewById(R.id.b_cast_next_stream)!!)

    /**
     * These getters look the view up again on every read and throw NullPointerException if it is
     * missing.
     */
    val muteButton: ImageButton
        get() = playerView.findViewById(R.id.b_mute)!!

    val previousView: View
        get() = playerView.findViewById(R.id.b_previous)!!

    val nextView: View
        get() = playerView.findViewById(R.id.b_next)!!

    init {
        ViewExtensions.keepWordsWithTheirButtons(playerView)
    }

    private fun button(id: Int) = lazy { playerView.findViewById<ImageButton>(id) }

    fun setStreamSwitching(enabled: Boolean) {
        nextStreamButton.value?.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    fun showInlinePlayer() {
        fragment.binding.composeView.visibility = View.VISIBLE
        // Fixed width fits the video to the frame's width; this is the inline counterpart of the
        // fill mode that OrientationRequester sets for full screen.
        aspectRatioLayout.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
    }

    fun togglePlayback() {
        player?.let { it.playWhenReady = !it.playWhenReady }
    }

    fun toggleMute() {
        val player = player ?: return
        // Volume ends as either 0 or 1: any nonzero value, such as 0.5, goes to 0, and 0 goes back
        // to 1. The icon then follows the new volume.
        player.volume = if (player.volume == 0f) 1f else 0f
        muteButton.setImageResource(if (player.volume == 0f) R.drawable.ic_volume_off else R.drawable.ic_volume_on)
    }

    fun showInfo() = fragment.overlayController.show()

    companion object {
        @JvmStatic
        fun stopPlayback(controller: PlayerController) {
            controller.player?.stop()
        }
    }
}

/**
 * The controls shown for a cast session.
 */
class CastControls(@JvmField val bCastNextStream: ImageButton)
