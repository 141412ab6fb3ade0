/*
 * Binds the single-ComposeView layout that the launcher, home and intro screens share through
 * their routes. Its companion inflates the layout, adds it to the parent only when asked, and
 * throws NullPointerException if the compose view id is missing.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding
import com.sollevel.greektvlite.R

/**
 * The binding of res/layout/search.xml: one ComposeView that a screen fills.
 */
class SearchBinding(private val rootView: View, @JvmField val composeView: ComposeView) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object : (LayoutInflater, ViewGroup?, Boolean) -> SearchBinding {

        override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SearchBinding {
            val root = inflater.inflate(R.layout.search, parent, false)
            if (attachToParent) parent?.addView(root)
            return SearchBinding(root, root.findViewById(R.id.composeView)!!)
        }
    }
}
