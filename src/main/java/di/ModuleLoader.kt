/*
 * Adds appModules to the already started global Koin instance.
 */
package di

import android.app.Application
import org.koin.core.context.loadKoinModules

/**
 * Registers the app's Koin modules once Koin has started.
 */
object ModuleLoader {

    @JvmStatic
    fun load(application: Application) = loadKoinModules(appModules)
}
