/*
 * Loads the channel list once and then routes every move through play. play publishes the current
 * channel and stream number, which the screen observes, and then loads the chosen URL into the
 * player. The list and both flows are shared state. Until the loading coroutine finishes, the list
 * is empty, so channel moves do nothing, and stream moves do nothing because no channel is playing
 * yet.
 */
package player

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import base.BaseViewModel
import base.Screen
import com.sollevel.data.network.dto.channels.TvChannelDto
import com.sollevel.data.repository.ChannelRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Plays a channel's streams in the ExoPlayer it owns; moves between the streams of the channel and between the
 * channels in home's order, both wrapping.
 */
class PlayerViewModel(
    application: Application,
    repository: ChannelRepository,
    savedState: SavedStateHandle,
) : BaseViewModel() {

    @JvmField
    val player: ExoPlayer = ExoPlayer.Builder(application).build()

    /**
     * Holds null until the first play; the public channel flow is a read-only view of it.
     */
    private val playing = MutableStateFlow<TvChannelDto?>(null)

    val channel: StateFlow<TvChannelDto?> = playing

    /**
     * A zero-based index into the current channel's URL list. Every channel move resets it to 0.
     */
    private val streamNumber = MutableStateFlow(0)

    val stream: StateFlow<Int> = streamNumber

    /**
     * Kept in the repository's order; this order decides where the previous and next moves land.
     */
    private var channels = emptyList<TvChannelDto>()

    init {
        viewModelScope.launch {
            channels = repository.channels()
            // If no channel has the saved id, indexOfFirst returns -1 and coerceAtLeast turns it
            // into 0, so the first channel plays. On an empty list, play returns without doing
            // anything.
            play(channels.indexOfFirst { it._id == savedState.get<Int>(CHANNEL_ID) }.coerceAtLeast(0), 0)
        }
    }

    /**
     * The flows are set before the URL check, so a channel with no streams still shows its name
     * while the player stops.
     */
    private fun play(channelIndex: Int, stream: Int) {
        val channel = channels.getOrNull(channelIndex) ?: return
        val urls = channel._streamUrls.orEmpty()
        playing.value = channel
        streamNumber.value = stream
        if (urls.isEmpty()) return player.stop()
        // The modulo keeps the index in range: stream 2 of a 2-URL channel plays urls[0].
        player.setMediaItem(MediaItem.fromUri(urls[stream % urls.size]))
        // setMediaItem replaces whatever was loaded, and prepare must come before play for the new
        // item to start.
        player.prepare()
        player.play()
    }

    private fun moveChannel(step: Int) {
        if (channels.isEmpty()) return
        // floorMod keeps the result within [0, size). With 3 channels, index 0 and step -1 gives
        // floorMod(-1, 3) = 2, the last channel. If the playing channel is not in the list,
        // indexOf gives -1, so a step of +1 lands on 0.
        play(Math.floorMod(channels.indexOf(playing.value) + step, channels.size), 0)
    }

    /**
     * Flipping playWhenReady pauses or resumes without reloading; two calls restore the original
     * state.
     */
    fun toggle() {
        player.playWhenReady = !player.playWhenReady
    }

    fun nextStream() {
        val urls = playing.value?._streamUrls.orEmpty()
        // The stream index wraps: with 2 URLs, stream 1 becomes (1 + 1) % 2 = 0. Channels with no
        // URLs ignore the call.
        if (urls.isNotEmpty()) play(channels.indexOf(playing.value), (streamNumber.value + 1) % urls.size)
    }

    fun previousChannel() = moveChannel(-1)

    fun nextChannel() = moveChannel(1)

    fun exit() = navigate(Screen.Back)

    override fun onCleared() {
        // Frees the player together with the view model; nothing may use the player after this.
        player.release()
    }

    companion object {
        /**
         * The key in SavedStateHandle under which the id of the channel to open arrives.
         */
        const val CHANNEL_ID = "channel_id"
    }
}
