/*
 * Supplies the fragment itself as the view model store owner, so each view model lives as long as
 * that fragment.
 */
package applauncher

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

/**
 * The owner of the view model with this id: the fragment itself.
 */
class OwnerProducer(private val id: Int, private val fragment: Fragment) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner = fragment
}
