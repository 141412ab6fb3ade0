/*
 * Wraps ContextCompat.registerReceiver with RECEIVER_NOT_EXPORTED, so every caller registers the
 * same way on all API levels. The receiver stays registered until the caller unregisters it.
 */
package receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import androidx.core.content.ContextCompat

object ReceiverRegistry {

    /**
     * Registers a receiver for the app's own broadcasts only.
     */
    @JvmStatic
    fun register(context: Context, receiver: BroadcastReceiver, filter: IntentFilter) =
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
}
