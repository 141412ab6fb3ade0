/*
 * Sets up the launch screen: its binding inflater reuses SearchBinding's, its collector forwards
 * navigation for the launcher fragment, and its view model picks the first screen. The view model
 * starts loading the configuration as soon as it is created. It then sends exactly one navigation
 * request, which the collector hands to the host activity.
 */
package applauncher

import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import base.NavigationCollector
import base.Screen
import com.sollevel.data.repository.ChannelRepository
import com.sollevel.greektvlite.ui.features.applauncher.AppLauncherFragment
import databinding.SearchBinding
import intro.IntroViewModel
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

object AppLauncherRoute : (LayoutInflater, ViewGroup?, Boolean) -> SearchBinding by SearchBinding

class AppLauncherCollector(
    fragment: AppLauncherFragment,
    state: Lifecycle.State,
    continuation: Continuation<*>?,
    owner: AppLauncherFragment,
) : NavigationCollector(fragment, state, owner)

/**
 * Loads the configuration, then goes to the intro when it is enabled and its terms were not yet accepted on
 * this device, else home.
 */
class AppLauncherViewModel(repository: ChannelRepository, preferences: SharedPreferences) : BaseViewModel() {

    init {
        viewModelScope.launch {
            // A missing intro config or a null enabled flag counts as disabled, so the app goes
            // home.
            val introEnabled = repository.configuration()._appIntroConfig?._enabled == true
            navigate(if (introEnabled && !preferences.getBoolean(IntroViewModel.TERMS_ACCEPTED, false)) Screen.Intro else Screen.Home)
        }
    }
}
