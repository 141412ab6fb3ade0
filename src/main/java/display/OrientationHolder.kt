/*
 * Holds a shared slot for the live host activity, which MainActivity sets and clears.
 */
package display

import android.app.Activity

/**
 * The host activity whose orientation the screens request; set while it lives.
 */
class OrientationHolder {

    @JvmField
    var activity: Activity? = null
}
