/*
 * Wires the intro screen with the same route and collector pattern as the other screens. The view
 * model loads the terms text once, and on accept it records acceptance in the settings preferences
 * before asking for home. AppLauncherViewModel reads the same TERMS_ACCEPTED key, so later
 * launches skip the intro.
 */
package intro

import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import base.NavigationCollector
import base.Screen
import com.sollevel.data.repository.ChannelRepository
import com.sollevel.greektvlite.ui.features.intro.IntroFragment
import databinding.SearchBinding
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

object IntroRoute : (LayoutInflater, ViewGroup?, Boolean) -> SearchBinding by SearchBinding

class IntroCollector(
    fragment: IntroFragment,
    state: Lifecycle.State,
    continuation: Continuation<*>?,
    owner: IntroFragment,
) : NavigationCollector(fragment, state, owner)

/**
 * Shows the configuration's terms, in Greek on a Greek device, else in English; accepting them is remembered.
 */
class IntroViewModel(repository: ChannelRepository, private val preferences: SharedPreferences) : BaseViewModel() {

    private val termsText = MutableStateFlow("")

    val terms: StateFlow<String> = termsText

    init {
        viewModelScope.launch {
            val intro = repository.configuration()._appIntroConfig
            val greek = Locale.getDefault().language == "el"
            // The language is taken from the default locale at load time: Greek gets the Greek
            // text, any other language the English. A missing config or text yields an empty
            // string.
            termsText.value = (if (greek) intro?._termsTextGr else intro?._termsTextEn).orEmpty()
        }
    }

    fun accept() {
        preferences.edit().putBoolean(TERMS_ACCEPTED, true).apply()
        navigate(Screen.Home)
    }

    companion object {
        const val TERMS_ACCEPTED = "terms_accepted"
    }
}
