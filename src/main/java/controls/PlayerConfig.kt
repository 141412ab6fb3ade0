package controls

/**
 * Which of the player's controls are on.
 */
class PlayerConfig(
    @JvmField val controlsEnabled: Boolean = true,
    @JvmField val externalToggle: Boolean = true,
    @JvmField val streamSwitching: Boolean = true,
    @JvmField val pipEnabled: Boolean = true,
    @JvmField val castEnabled: Boolean = true,
    @JvmField val channelNavigation: Boolean = true,
)
