/*
 * Holds the search screen's view model and two adapter types. SearchDestination takes
 * SearchBinding's inflate signature by delegation. RepeatOnLifecycleBlock passes its fragment,
 * state and owner on to NavigationCollector and ignores the continuation. The view model keeps the
 * typed text and the matches in separate flows, so the field updates at once while filtering runs
 * in a coroutine.
 */
package search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import base.NavigationCollector
import base.Screen
import com.sollevel.data.network.dto.channels.TvChannelDto
import com.sollevel.data.repository.ChannelRepository
import com.sollevel.greektvlite.ui.features.search.SearchFragment
import databinding.SearchBinding
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

object SearchDestination : (LayoutInflater, ViewGroup?, Boolean) -> SearchBinding by SearchBinding

class RepeatOnLifecycleBlock(
    fragment: SearchFragment,
    state: Lifecycle.State,
    continuation: Continuation<*>?,
    owner: SearchFragment,
) : NavigationCollector(fragment, state, owner)

/**
 * The enabled channels whose name contains the query, ignoring case; a blank query finds none.
 */
class SearchViewModel(private val repository: ChannelRepository) : BaseViewModel() {

    /**
     * Public and mutable; search writes every edit here before filtering.
     */
    val query = MutableStateFlow("")

    private val found = MutableStateFlow(emptyList<TvChannelDto>())

    val results: StateFlow<List<TvChannelDto>> = found

    fun search(text: String) {
        query.value = text
        viewModelScope.launch {
            // Each call fetches the channels from the repository again in its own coroutine. A
            // query that is only whitespace, such as two spaces, clears the results without
            // calling the repository.
            found.value = if (text.isBlank()) emptyList()
            else repository.channels().filter { it._name.orEmpty().contains(text, ignoreCase = true) }
        }
    }

    /**
     * Opens the player screen with this channel's id.
     */
    fun open(channel: TvChannelDto) = navigate(Screen.Player(channel._id))
}
