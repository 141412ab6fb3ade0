/*
 * A fun interface, so a lambda that takes the activity can implement it.
 */
package session

import android.app.Activity

/**
 * Something the player holds for its activity, released when the player goes for good.
 */
fun interface ActivitySession {
    fun release(activity: Activity)
}
