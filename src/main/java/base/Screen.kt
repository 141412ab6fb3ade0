/*
 * Lists the navigation targets; Player carries an optional channel id for the player screen.
 */
package base

/**
 * Where a view model asks the host to go.
 */
sealed interface Screen {
    data object Intro : Screen
    data object Home : Screen
    data object Search : Screen
    data object Back : Screen
    data class Player(val channelId: Int?) : Screen
}
