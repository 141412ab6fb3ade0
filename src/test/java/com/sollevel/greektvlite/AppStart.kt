/*
 * Runs the whole start of the app as a test that asserts nothing and only prints what each screen
 * shows. It can point the app at another service, watches the launch screen as it leaves, accepts
 * the terms if they appear, and then taps the first channel. Each step waits with settle and then
 * runs a full extra settle, so late answers show up before the texts are printed.
 */
package com.sollevel.greektvlite

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks
import com.sollevel.greektvlite.ui.features.applauncher.AppLauncherFragment
import di.BASE_URL
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The app's start (start.sh): runs it against the service at -Dbase.url and prints each screen's texts,
 * from the launch screen to the player of the first channel.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        // Without the property, the app keeps its own base URL. With it, the module is loaded
        // after the app's modules and takes the place of the app's BASE_URL.
        System.getProperty("base.url")?.let { url -> loadKoinModules(module { single(BASE_URL) { url } }) }
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        // The activity is taken before setup, so the callback is in place before any fragment is
        // created.
        val activity = controller.get()
        // The launch screen is read as it leaves, since the service may answer before the first look.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentLifecycleCallbacks() {
            override fun onFragmentPaused(manager: FragmentManager, fragment: Fragment) {
                if (fragment is AppLauncherFragment) println("Screen at launch: ${activity.texts()}")
            }
        }, false)
        controller.setup()
        // The result is ignored on purpose, so the printing goes ahead even if a wait times out.
        settle { activity.supportFragmentManager.fragments.none { it is AppLauncherFragment } }
        // With its default condition, settle never succeeds, so it runs the full five seconds.
        settle()
        println("Screen once settled: ${activity.texts()}")
        if ("Accept" in activity.texts()) {
            activity.click("Accept")
            settle { "Search" in activity.texts() }
            settle()
            println("Screen after Accept: ${activity.texts()}")
        }
        val home = activity.texts()
        // home[0] is the search button, so home[1] is the first channel in the list.
        activity.click(home[1])
        // Waits until the screen shows something other than home.
        settle { activity.texts().let { it.isNotEmpty() && it != home } }
        settle()
        println("Screen after a tap on ${home[1]}: ${activity.texts()}")
    }
}
