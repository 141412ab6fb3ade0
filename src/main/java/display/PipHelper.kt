/*
 * Wraps the activity's picture-in-picture calls; every method does nothing, or answers false, when
 * activity is null. enter builds previous and next RemoteActions whose broadcasts
 * PipActionReceiver turns back into onNavigation, which the player wires to channel switching. The
 * receiver is created lazily and must be registered before those broadcasts can arrive.
 */
package display

import android.app.Activity
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Icon
import android.os.Build
import android.util.Rational
import com.sollevel.greektvlite.R

/**
 * Picture-in-picture for the player's activity: whether it is supported and on, entering it with previous and
 * next channel actions, and leaving it.
 */
class PipHelper(@JvmField val activity: Activity?, onNavigation: (next: Boolean) -> Unit) {

    @JvmField
    val actionReceiver = lazy { PipActionReceiver(onNavigation) }

    fun isPictureInPictureSupported() = Build.VERSION.SDK_INT >= 26 &&
        activity?.packageManager?.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) == true

    fun isInPictureInPicture() = activity?.isInPictureInPictureMode == true

    fun enter() {
        val activity = activity ?: return
        val actions = listOf(false, true).map { next ->
            val intent = Intent(PipActionReceiver.ACTION).setPackage(activity.packageName).putExtra(PipActionReceiver.NEXT, next)
            // Request codes 0 and 1 keep the two PendingIntents apart, since intents that differ
            // only in extras would otherwise match and share one.
            val pending = PendingIntent.getBroadcast(activity, if (next) 1 else 0, intent, PendingIntent.FLAG_IMMUTABLE)
            val icon = Icon.createWithResource(activity, if (next) R.drawable.ic_next else R.drawable.ic_previous)
            val title = if (next) "Next" else "Previous"
            RemoteAction(icon, title, title, pending)
        }
        // Opens a 16:9 window with the actions in map order, previous first, then next.
        activity.enterPictureInPictureMode(PictureInPictureParams.Builder().setAspectRatio(Rational(16, 9)).setActions(actions).build())
    }

    fun dismiss() {
        // Acts only while in picture-in-picture; otherwise the activity stays where it is.
        if (isInPictureInPicture()) activity?.moveTaskToBack(false)
    }
}

/**
 * Takes the picture-in-picture window's previous and next channel actions.
 */
class PipActionReceiver(private val onNavigation: (next: Boolean) -> Unit) : BroadcastReceiver() {

    /**
     * A broadcast without the extra counts as next.
     */
    override fun onReceive(context: Context, intent: Intent) = onNavigation(intent.getBooleanExtra(NEXT, true))

    companion object {
        const val ACTION = "pip_action_type_navigation"
        const val NEXT = "next"
    }
}
