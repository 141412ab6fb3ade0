/*
 * Forms the base of every screen. onCreateView inflates the binding through the subclass's
 * bindingInflater and keeps it, the platform's onViewCreated forwards to the one-argument hook,
 * and onDestroyView drops the binding. So binding is valid only between onCreateView and
 * onDestroyView, and reading it outside that window throws NullPointerException.
 */
package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * A screen: inflates its binding, then hands the created view to [onViewCreated].
 */
abstract class BaseFragment<VM : BaseViewModel, B : ViewBinding> : Fragment() {

    private var currentBinding: B? = null

    val binding: B
        get() = currentBinding!!

    abstract val viewModel: BaseViewModel

    abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> B

    abstract fun onViewCreated(view: View)

    abstract fun observeState()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        bindingInflater(inflater, container, false).also { currentBinding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreated(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        currentBinding = null
    }
}
