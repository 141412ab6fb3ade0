/*
 * Wires the home screen: its route reuses SearchBinding, its collector forwards navigation, and
 * its view model exposes the repository's channels as a StateFlow. The list starts empty and is
 * replaced once the load finishes, so the UI first shows nothing, then the channels. A failed load
 * leaves it empty. Choosing a channel sends a Player request with that channel's id.
 */
package home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import base.NavigationCollector
import base.Screen
import com.sollevel.data.network.dto.channels.TvChannelDto
import com.sollevel.data.repository.ChannelRepository
import com.sollevel.greektvlite.ui.features.home.HomeFragment
import databinding.SearchBinding
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

object HomeRoute : (LayoutInflater, ViewGroup?, Boolean) -> SearchBinding by SearchBinding

class HomeCollector(
    fragment: HomeFragment,
    state: Lifecycle.State,
    continuation: Continuation<*>?,
    owner: HomeFragment,
) : NavigationCollector(fragment, state, owner)

/**
 * The enabled channels in priority order, and the way to search.
 */
class HomeViewModel(repository: ChannelRepository) : BaseViewModel() {

    private val loaded = MutableStateFlow(emptyList<TvChannelDto>())

    val channels: StateFlow<List<TvChannelDto>> = loaded

    init {
        viewModelScope.launch { loaded.value = repository.channels() }
    }

    fun openSearch() = navigate(Screen.Search)

    fun open(channel: TvChannelDto) = navigate(Screen.Player(channel._id))
}
