/*
 * Draws the launch, intro, home and search screens from one entry point. ScreenContent adapts a
 * fragment and a screen id into composable-lambda form, and Screen picks the screen by id and
 * casts the fragment's view model to match. Each screen collects its view model's StateFlows, so
 * it recomposes when they change, and sends taps and typing back as method calls. Two helpers are
 * shared: the clickable channel list, used by both home and search, and a text button.
 */
package screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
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
import base.BaseFragment
import com.sollevel.data.network.dto.channels.TvChannelDto
import com.sollevel.greektvlite.R
import home.HomeViewModel
import intro.IntroViewModel
import search.SearchViewModel

/**
 * The Compose content of a screen: 3 launch, 5 home, 6 intro, 7 search. It calls view-model methods only.
 */
class ScreenContent(fragment: BaseFragment<*, *>, id: Int) :
    (Composer, Int) -> Unit by composable({ Screen(fragment, id) })

/**
 * A composable lambda in the form that ComposeView.setContent and composableLambdaInstance take.
 */
@Suppress("UNCHECKED_CAST")
fun composable(content: @Composable () -> Unit) = content as (Composer, Int) -> Unit

/**
 * One style serves all dark text; Button copies it with white text.
 */
private val textStyle = TextStyle(color = Color(0xFF1B1B1B), fontSize = 18.sp)

@Composable
private fun Screen(fragment: BaseFragment<*, *>, id: Int) {
    Column(Modifier.fillMaxSize().background(Color.White).padding(16.dp)) {
        // The id must match the fragment's view model type, or the cast throws ClassCastException.
        // Any other id leaves an empty white column.
        when (id) {
            3 -> BasicText(stringResource(R.string.loading), style = textStyle)
            5 -> HomeScreen(fragment.viewModel as HomeViewModel)
            6 -> IntroScreen(fragment.viewModel as IntroViewModel)
            7 -> SearchScreen(fragment.viewModel as SearchViewModel)
        }
    }
}

@Composable
private fun IntroScreen(viewModel: IntroViewModel) {
    val terms by viewModel.terms.collectAsState()
    BasicText(terms, Modifier.padding(bottom = 16.dp), style = textStyle)
    // The button only calls accept; whatever follows is decided by the view model.
    Button(stringResource(R.string.accept)) { viewModel.accept() }
}

@Composable
private fun HomeScreen(viewModel: HomeViewModel) {
    val channels by viewModel.channels.collectAsState()
    Button(stringResource(R.string.search)) { viewModel.openSearch() }
    // Tapping a row passes that channel to the view model's open.
    Channels(channels, viewModel::open)
}

@Composable
private fun SearchScreen(viewModel: SearchViewModel) {
    val query by viewModel.query.collectAsState()
    val results by viewModel.results.collectAsState()
    // The field is controlled: it shows query and sends each edit to search, which writes query
    // back. Without that write, typing would not change the field.
    BasicTextField(query, viewModel::search, Modifier.fillMaxWidth().background(Color(0xFFE0E0E0)).padding(8.dp), textStyle = textStyle)
    Channels(results, viewModel::open)
}

@Composable
private fun Channels(channels: List<TvChannelDto>, open: (TvChannelDto) -> Unit) {
    // verticalScroll lets a long list scroll. Every row is composed at once, not lazily.
    Column(Modifier.verticalScroll(rememberScrollState())) {
        channels.forEach { channel ->
            BasicText(channel._name.orEmpty(), Modifier.fillMaxWidth().clickable { open(channel) }.padding(vertical = 12.dp), style = textStyle)
        }
    }
}

@Composable
private fun Button(text: String, onClick: () -> Unit) {
    // clickable comes before background and padding, so the whole padded area takes taps.
    BasicText(
        text,
        Modifier.clickable(onClick = onClick).background(Color(0xFF0D47A1)).padding(12.dp),
        style = textStyle.copy(color = Color.White),
    )
}
