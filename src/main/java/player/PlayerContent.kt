/*
 * Turns the player view model's channel and stream flows into Compose text for the player screen.
 * PlayerContent takes the (Composer, Int) -> Unit shape by delegation, so a ComposeView can host
 * it directly. The id it is given decides which of two layouts PlayerDetails draws.
 */
package player

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sollevel.greektvlite.R
import com.sollevel.greektvlite.ui.features.player.PlayerFragment
import screens.composable

/**
 * The player's Compose content: 1 the details below the player, 0 the channel's name in the controller and
 * the overlay.
 */
class PlayerContent(fragment: PlayerFragment, id: Int) :
    (Composer, Int) -> Unit by composable({ PlayerDetails(fragment.viewModel, id) })

/**
 * Only id 0 takes the single-line branch; every other id, not just 1, gets the full details
 * column.
 */
@Composable
private fun PlayerDetails(viewModel: PlayerViewModel, id: Int) {
    val channel by viewModel.channel.collectAsState()
    val stream by viewModel.stream.collectAsState()
    // The channel is null until the view model's first play, so the name starts out empty.
    val name = channel?._name.orEmpty()
    if (id == 0) {
        BasicText(name, Modifier.padding(8.dp), style = TextStyle(color = Color.White, fontSize = 18.sp))
        // Returning here keeps the overlay and controller to the white name alone, with no column
        // behind it.
        return
    }
    Column(Modifier.fillMaxSize().background(Color.White).padding(16.dp)) {
        BasicText(name, style = TextStyle(color = Color(0xFF1B1B1B), fontSize = 22.sp))
        // A channel with no stream list counts as zero streams, so the stream line is hidden.
        val streams = channel?._streamUrls.orEmpty().size
        if (streams > 1) {
            // The stream index is zero-based, so it is shown one higher: index 1 of 2 URLs gives
            // the arguments 2 and 2, which PlayerTest reads as "Stream 2 of 2".
            BasicText(stringResource(R.string.stream, stream + 1, streams), style = TextStyle(color = Color(0xFF424242)))
        }
    }
}
