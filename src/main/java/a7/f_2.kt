package a7

import android.app.Application
import di.appModules
import org.koin.core.context.loadKoinModules

/**
 * Registers the app's Koin modules once Koin has started.
 */
object f_2 {

    @JvmStatic
    fun g(application: Application) = loadKoinModules(appModules)
}
