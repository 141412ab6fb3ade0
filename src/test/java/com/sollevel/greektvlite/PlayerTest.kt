/*
 * Robolectric tests of the player screen against FakeService with an empty configuration, so
 * launch goes straight home. The channels sit in priority order: index 0 has two URLs (s/2a,
 * s/2b), index 1 has s/4 and index 2 has s/1. openPlayer must run first, since it sets the
 * controller that the fragment, player and playing getters all read through. press advances the
 * looper clock before each click, so the player's click debounce never drops a test's own presses.
 */
package com.sollevel.greektvlite

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import androidx.media3.common.Player
import androidx.media3.ui.AspectRatioFrameLayout
import com.sollevel.greektvlite.ui.features.home.HomeFragment
import com.sollevel.greektvlite.ui.features.player.PlayerFragment
import display.PipActionReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PlayerTest {

    @get:Rule
    val service = FakeService()

    private lateinit var controller: ActivityController<MainActivity>

    private val activity get() = controller.get()

    /**
     * Assumes the player is the top fragment; the cast throws otherwise.
     */
    private val fragment get() = activity.supportFragmentManager.fragments.last() as PlayerFragment

    private val player get() = fragment.viewModel.player

    /**
     * Gives the string "null" when no item is loaded, since toString is called on a nullable
     * value.
     */
    private val playing get() = player.currentMediaItem?.localConfiguration?.uri.toString()

    @Before
    fun setUp() {
        // Runs before each test body, so every launch skips the intro.
        service.configuration = "{}"
    }

    private fun openPlayer(channel: String) {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertTrue(settle { channel in activity.texts() })
        activity.click(channel)
        // Waits for the media item too, because play runs only after the view model's channel
        // load.
        assertTrue(settle { activity.supportFragmentManager.fragments.lastOrNull() is PlayerFragment && player.currentMediaItem != null })
    }

    /** Clicks a control, past the interval in which a second click is dropped. */
    private fun press(id: Int) {
        // idleFor moves the paused main looper's clock forward, so the debounce sees the time pass
        // without a real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        activity.findViewById<View>(id)!!.performClick()
        // A condition that is already true runs the looper one 20 ms step and returns.
        settle { true }
    }

    @Test
    fun aChannelTapPlaysItsFirstStreamAndExitGoesBack() {
        openPlayer("Alpha")
        // The channel with priority 2 has a single stream URL.
        assertEquals("http://s/4", playing)
        assertTrue(player.playWhenReady)
        assertTrue(settle { "Alpha" in activity.texts() })
        press(R.id.b_exit)
        assertTrue(settle { activity.supportFragmentManager.fragments.lastOrNull() is HomeFragment })
    }

    @Test
    fun controlsToggleAndMoveBetweenStreamsAndChannelsWrapping() {
        openPlayer("ERT1")
        assertEquals("http://s/2a", playing)
        press(R.id.b_toggle)
        assertFalse(player.playWhenReady)
        press(R.id.b_toggle)
        assertTrue(player.playWhenReady)
        press(R.id.b_next_stream)
        assertEquals("http://s/2b", playing)
        // Stream index 1 is shown as 2.
        assertTrue(settle { "Stream 2 of 2" in activity.texts() })
        press(R.id.b_cast_next_stream)
        // The cast button also moves the stream on: (1 + 1) % 2 = 0, back to the first URL.
        assertEquals("http://s/2a", playing)
        press(R.id.b_previous)
        // Going back from index 0 wraps to index 2. Two moves forward then reach index 0 and then
        // index 1, whose URL is s/4.
        assertEquals("http://s/1", playing)
        press(R.id.b_next)
        press(R.id.b_next)
        assertEquals("http://s/4", playing)
    }

    @Test
    fun aSecondClickWithinTheIntervalIsDropped() {
        openPlayer("ERT1")
        press(R.id.b_next)
        // This click comes without any advance of the clock, so it falls inside the interval and
        // is dropped, and the player stays on s/4.
        activity.findViewById<View>(R.id.b_next)!!.performClick()
        assertEquals("http://s/4", playing)
    }

    @Test
    fun muteSwapsVolumeAndIcon() {
        openPlayer("Alpha")
        val mute = activity.findViewById<ImageButton>(R.id.b_mute)!!
        assertEquals(R.drawable.ic_volume_on, shadowOf(mute.drawable).createdFromResId)
        press(R.id.b_mute)
        // Mute sets the player volume to 0, and pressing it again restores 1.
        assertEquals(0f, player.volume)
        assertEquals(2131231288, shadowOf(mute.drawable).createdFromResId)
        press(R.id.b_mute)
        assertEquals(1f, player.volume)
        assertEquals(2131231289, shadowOf(mute.drawable).createdFromResId)
    }

    @Test
    fun infoShowsTheOverlayWithTheChannelName() {
        openPlayer("Alpha")
        val overlay = fragment.binding.overlay.root
        // The overlay stays hidden until the info button is pressed.
        assertEquals(View.GONE, overlay.visibility)
        press(R.id.b_info)
        assertEquals(View.VISIBLE, overlay.visibility)
        // The name shows both below the player and in the overlay, hence at least two copies.
        assertTrue(settle { fragment.binding.overlay.composeView.isShown && activity.texts().count { it == "Alpha" } >= 2 })
    }

    @Test
    fun pictureInPictureButtonShowsOnlyWhereSupported() {
        openPlayer("Alpha")
        // Without the picture-in-picture system feature, the button stays hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.b_pip)!!.visibility)
        // The test goes back home, turns the feature on and reopens the channel, so the new player
        // screen checks the feature again.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(activity.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        activity.click("Alpha")
        assertTrue(settle { activity.findViewById<View>(R.id.b_pip)?.visibility == View.VISIBLE })
        press(R.id.b_pip)
        assertTrue(activity.isInPictureInPictureMode)
        // Resumed in picture-in-picture, the player takes the window's next-channel action.
        controller.pause().resume()
        // The package is set explicitly so the not-exported receiver takes the broadcast. NEXT
        // moves from index 1 to index 2, whose URL is s/1.
        activity.sendBroadcast(Intent(PipActionReceiver.ACTION).setPackage(activity.packageName).putExtra(PipActionReceiver.NEXT, true))
        settle { true }
        assertEquals("http://s/1", playing)
    }

    @Test
    fun stoppingThePlayerStopsPlayback() {
        openPlayer("Alpha")
        controller.pause().stop()
        // Stopping the activity leaves the player idle.
        assertEquals(Player.STATE_IDLE, player.playbackState)
    }

    @Test
    fun playerIsInlineAtSixteenByNine() {
        openPlayer("Alpha")
        assertEquals(View.VISIBLE, fragment.binding.composeView.visibility)
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH, fragment.playerController.aspectRatioLayout.resizeMode)
        val view = fragment.playerController.aspectRatioLayout
        // The frame's width-to-height ratio must be within 0.02 of 16/9.
        assertEquals(16f / 9f, view.width.toFloat() / view.height, 0.02f)
    }

    @Test
    @Config(qualifiers = "land")
    fun playerIsFullScreenWhereTheBoolResourceSaysSo() {
        openPlayer("Alpha")
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.requestedOrientation)
        // In landscape, the orientation is held to sensor landscape and the details view below the
        // player is hidden.
        assertEquals(View.GONE, fragment.binding.composeView.visibility)
    }
}
