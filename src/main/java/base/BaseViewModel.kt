/*
 * Gives every screen's view model a one-shot navigation stream: navigate queues a Screen, and the
 * screen's collector drains it.
 */
package base

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * A screen's view model. It asks for navigation; the screen's collector carries it out.
 */
abstract class BaseViewModel : ViewModel() {

    /**
     * Buffered so navigate never suspends; requests sent while nobody collects wait here, and when
     * the buffer is full trySend drops the request.
     */
    private val screens = Channel<Screen>(Channel.BUFFERED)

    val navigation: Flow<Screen> = screens.receiveAsFlow()

    protected fun navigate(screen: Screen) {
        screens.trySend(screen)
    }
}
