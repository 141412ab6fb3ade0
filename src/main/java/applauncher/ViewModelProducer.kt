/*
 * Creates a screen's view model through Koin when invoked. The id picks the class, OwnerProducer
 * gives the store that keeps the instance, and the fragment supplies its creation extras and Koin
 * scope. Because the instance sits in the owner's store, it survives recreation of the fragment's
 * view.
 */
package applauncher

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import home.HomeViewModel
import intro.IntroViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.viewmodel.resolveViewModel
import player.PlayerViewModel
import search.SearchViewModel

/**
 * Resolves a screen's view model from Koin, kept in the store of the owner: ids 0 launcher, 1 home, 2 intro,
 * 3 player, 4 search.
 */
class ViewModelProducer(
    private val fragment: Fragment,
    private val ownerProducer: OwnerProducer,
    private val id: Int,
) : () -> ViewModel {

    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModel = resolveViewModel(
        when (id) {
            // Any other id throws IllegalArgumentException at invocation, so each new screen needs
            // its own branch here.
            0 -> AppLauncherViewModel::class
            1 -> HomeViewModel::class
            2 -> IntroViewModel::class
            3 -> PlayerViewModel::class
            4 -> SearchViewModel::class
            else -> throw IllegalArgumentException("No view model $id")
        },
        ownerProducer().viewModelStore,
        extras = fragment.defaultViewModelCreationExtras,
        scope = fragment.getKoinScope(),
    )
}
