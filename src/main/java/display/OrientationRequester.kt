/*
 * Switches the player fragment to full screen in one call: sensor-following landscape, sticky
 * immersive system bars, the details view hidden and the video filling its frame. It needs the
 * fragment's binding and playerController already in place.
 */
package display

import android.content.pm.ActivityInfo
import android.view.View
import androidx.media3.ui.AspectRatioFrameLayout
import com.sollevel.greektvlite.ui.features.player.PlayerFragment

/**
 * Puts the player full screen: landscape, system bars hidden, the video filling the screen.
 */
class OrientationRequester {

    @Suppress("DEPRECATION")
    fun apply(fragment: PlayerFragment) {
        val activity = fragment.requireActivity()
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        fragment.binding.composeView.visibility = View.GONE
        fragment.playerController.aspectRatioLayout.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
    }
}
