/*
 * Marks a view highlighted through its selected state and full alpha, or 0.8 alpha when off, and
 * logs exceptions at error level.
 */
package extensions

import android.view.View
import timber.log.Timber

object CommonExtensions {

    @JvmStatic
    fun setHighlighted(view: View, highlighted: Boolean) {
        view.isSelected = highlighted
        view.alpha = if (highlighted) 1f else 0.8f
    }

    @JvmStatic
    fun logException(exception: Exception) = Timber.e(exception)
}
