/*
 * Collects a screen view model's navigation requests and hands each one to MainActivity.show, but
 * only while the owner is at least the given state. Below that state collection stops, and
 * requests stay queued in the view model's channel until it resumes.
 */
package base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.sollevel.greektvlite.MainActivity
import kotlinx.coroutines.CoroutineScope

/**
 * While [owner] is at least [state], carries out the navigation that the fragment's view model asks for.
 */
open class NavigationCollector(
    private val fragment: BaseFragment<*, *>,
    private val state: Lifecycle.State,
    private val owner: LifecycleOwner,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = owner.repeatOnLifecycle(state) {
        fragment.viewModel.navigation.collect { (fragment.requireActivity() as MainActivity).show(it) }
    }
}
