package com.sollevel.greektvlite

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.sollevel.data.repository.ChannelRepository
import di.BASE_URL
import intro.IntroViewModel
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AppScreensTest {

    private val server = MockWebServer()

    private var configurationDelay = 0L

    private var configuration = """{"i":{"e":true,"tgr":"Όροι χρήσης","ten":"Terms of use"}}"""

    private val channels = """[{"i":1,"n":"Star Channel","p":3,"e":true,"s":["http://s/1"]},
        {"i":2,"n":"ERT1","p":1,"e":true,"s":["http://s/2"]},{"i":3,"n":"Hidden Star","p":0,"e":false},
        {"i":4,"n":"Alpha","p":2,"e":true,"s":["http://s/4"]}]"""

    private val preferences get() = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("settings", Context.MODE_PRIVATE)

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when (request.path) {
                "/configuration" -> MockResponse().setBody("""{"data":$configuration}""")
                    .setHeadersDelay(configurationDelay, TimeUnit.MILLISECONDS)
                "/channels" -> MockResponse().setBody("""{"data":$channels}""")
                else -> MockResponse().setResponseCode(404)
            }
        }
        server.start()
        loadKoinModules(module { single(BASE_URL) { server.url("/").toString() } })
    }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun appStartsWithItsModulesAndShowsTheLaunchScreen() {
        assertNotNull(GlobalContext.get().getOrNull<ChannelRepository>())
        configurationDelay = 2000
        val activity = launch()
        settle { activity.texts().isNotEmpty() }
        assertEquals(listOf("Loading…"), activity.texts())
    }

    @Test
    fun launchGoesToIntroAndAcceptingOpensHomeAndIsRemembered() {
        val activity = launch()
        assertTrue(settle { "Terms of use" in activity.texts() })
        activity.click("Accept")
        assertTrue(settle { "ERT1" in activity.texts() })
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
        preferences.edit().putBoolean(IntroViewModel.TERMS_ACCEPTED, true).apply()
        val activity = launch()
        assertTrue(settle { "Search" in activity.texts() })
        assertTrue("Accept" !in activity.texts())
    }

    @Test
    fun launchGoesHomeWhenTheServiceIsUnreachable() {
        server.shutdown()
        val activity = launch()
        assertTrue(settle { "Search" in activity.texts() })
    }

    @Test
    fun homeListsEnabledChannelsInPriorityOrder() {
        configuration = "{}"
        val activity = launch()
        assertTrue(settle { "ERT1" in activity.texts() })
        assertEquals(listOf("Search", "ERT1", "Alpha", "Star Channel"), activity.texts())
    }

    @Test
    fun searchMatchesIgnoringCaseAndABlankQueryListsNone() {
        configuration = "{}"
        val activity = launch()
        assertTrue(settle { "ERT1" in activity.texts() })
        activity.click("Search")
        assertTrue(settle { activity.texts().isEmpty() || activity.texts() == listOf("") })
        activity.type("STAR")
        assertTrue(settle { "Star Channel" in activity.texts() })
        assertEquals(listOf("STAR", "Star Channel"), activity.texts())
        activity.type("  ")
        assertTrue(settle { activity.texts() == listOf("  ") })
    }
}
