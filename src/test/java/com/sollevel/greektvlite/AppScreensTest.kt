/*
 * Robolectric tests of the start flow from launch through intro to home and search. The
 * FakeService rule serves the configuration and the channels, and each test can change its answers
 * before launching MainActivity. The tests wait for screens with settle and read or drive them
 * through the Compose semantics helpers.
 */
package com.sollevel.greektvlite

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.sollevel.data.repository.ChannelRepository
import intro.IntroViewModel
import logging.LoggingTree
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class AppScreensTest {

    /**
     * Before each test, the rule starts the server and points the app's base URL at it; afterwards
     * it stops Koin and the server.
     */
    @get:Rule
    val service = FakeService()

    /**
     * A getter, so each read gets the settings file through the current application context.
     */
    private val preferences get() = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("settings", Context.MODE_PRIVATE)

    /**
     * setup takes the activity through create, start and resume.
     */
    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun appStartsWithItsModulesAndShowsTheLaunchScreen() {
        // The application has installed its modules and logging tree before any activity starts.
        assertNotNull(GlobalContext.get().getOrNull<ChannelRepository>())
        assertTrue(Timber.forest().any { it is LoggingTree })
        // The 2000 ms header delay holds back the configuration answer, so the launch screen is
        // still up when the first text appears.
        service.configurationDelay = 2000
        val activity = launch()
        settle { activity.texts().isNotEmpty() }
        assertEquals(listOf("Loading…"), activity.texts())
    }

    @Test
    fun launchGoesToIntroAndAcceptingOpensHomeAndIsRemembered() {
        val activity = launch()
        // The default configuration has the intro enabled, so launch shows the terms.
        assertTrue(settle { "Terms of use" in activity.texts() })
        activity.click("Accept")
        assertTrue(settle { "ERT1" in activity.texts() })
        // Acceptance is stored in the settings file under the view model's key.
        assertTrue(preferences.getBoolean(IntroViewModel.TERMS_ACCEPTED, false))
    }

    @Test
    @Config(qualifiers = "el")
    fun introShowsGreekTermsOnAGreekDevice() {
        val activity = launch()
        assertTrue(settle { "Όροι χρήσης" in activity.texts() })
    }

    @Test
    fun launchGoesHomeWhenTermsWereAccepted() {
        // Written before launch, so launch goes straight home and the intro is skipped.
        preferences.edit().putBoolean(IntroViewModel.TERMS_ACCEPTED, true).apply()
        val activity = launch()
        assertTrue(settle { "Search" in activity.texts() })
        assertTrue("Accept" !in activity.texts())
    }

    @Test
    fun launchGoesHomeWhenTheServiceIsUnreachable() {
        // With the server shut down, the requests fail, yet launch still ends on home.
        service.server.shutdown()
        val activity = launch()
        assertTrue(settle { "Search" in activity.texts() })
    }

    @Test
    fun homeListsEnabledChannelsInPriorityOrder() {
        // An empty configuration turns the intro off, so launch goes straight home.
        service.configuration = "{}"
        val activity = launch()
        assertTrue(settle { "ERT1" in activity.texts() })
        // The disabled channel with priority 0 is left out, and the rest come in ascending
        // priority: 1, 2, 3.
        assertEquals(listOf("Search", "ERT1", "Alpha", "Star Channel"), activity.texts())
    }

    @Test
    fun searchMatchesIgnoringCaseAndABlankQueryListsNone() {
        service.configuration = "{}"
        val activity = launch()
        assertTrue(settle { "ERT1" in activity.texts() })
        activity.click("Search")
        // An empty field may report no text at all or a single empty string.
        assertTrue(settle { activity.texts().isEmpty() || activity.texts() == listOf("") })
        activity.type("STAR")
        assertTrue(settle { "Star Channel" in activity.texts() })
        // The field's text comes first, then the one match; STAR matched the channel name ignoring
        // case.
        assertEquals(listOf("STAR", "Star Channel"), activity.texts())
        activity.type("  ")
        // A whitespace-only query leaves only the field's own text.
        assertTrue(settle { activity.texts() == listOf("  ") })
    }
}
