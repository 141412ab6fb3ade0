/*
 * Fetches one of two singletons from the fragment's Koin container by id when invoked; any other
 * id throws IllegalArgumentException. Every call asks Koin again and receives the same single.
 */
package di

import androidx.fragment.app.Fragment
import display.OrientationHolder
import display.OrientationRequester
import org.koin.android.ext.android.getKoin

/**
 * Gets a fragment's dependency from Koin by id: 4 the orientation holder, 6 the orientation requester.
 */
class DependencyProducer(private val fragment: Fragment, private val id: Int) : () -> Any {

    override fun invoke(): Any = when (id) {
        4 -> fragment.getKoin().get<OrientationHolder>()
        6 -> fragment.getKoin().get<OrientationRequester>()
        else -> throw IllegalArgumentException("No dependency $id")
    }
}
