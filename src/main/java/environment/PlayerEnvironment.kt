package environment

import display.OrientationHolder
import display.PipHelper

/**
 * What the player needs of its activity: picture-in-picture, orientation and window.
 */
class PlayerEnvironment(
    @JvmField val pipHelper: PipHelper,
    @JvmField val orientationHolder: OrientationHolder,
    @JvmField val windowHolder: OrientationHolder,
)
