/*
 * Test helpers shared by the Robolectric tests. They find every shown ComposeView in an activity,
 * flatten its semantics tree, and read the texts, click a text or type into a field through
 * semantics actions. settle alternates running the paused main looper with short real sleeps until
 * a condition holds. FakeService is a JUnit rule: it serves fixed configuration and channel
 * answers from a local server that each test can change, and points the app's base URL at it.
 */
package com.sollevel.greektvlite

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import di.BASE_URL
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.rules.ExternalResource
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.TimeUnit

// Reads and drives the Compose screens of a running activity through their semantics, as a person would.

private fun View.composeViews(): List<ComposeView> = when (this) {
    is ComposeView -> listOf(this)
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).composeViews() }
    else -> emptyList()
}

/**
 * A depth-first walk that visits a parent before its children, so texts come out in tree order.
 */
private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

/**
 * Hidden or empty ComposeViews are skipped, so a gone overlay adds no texts. The root child is the
 * view that implements ViewRootForTest, and the unmerged tree keeps each text as its own node.
 */
private fun Activity.nodes(): List<SemanticsNode> = window.decorView.composeViews()
    .filter { it.isShown && it.childCount > 0 }
    .flatMap { (it.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.all() }

/** The texts on screen, in order. */
fun Activity.texts(): List<String> = nodes().flatMap { node ->
    node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)
}

fun Activity.click(text: String) {
    // Needs an exact match and takes the first one in tree order; with no match, first throws
    // NoSuchElementException.
    val node = nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
    // Calls the click handler directly, without any touch events.
    node.config[SemanticsActions.OnClick].action!!.invoke()
}

fun Activity.type(text: String) {
    // Uses the first node that accepts text, which is the search field on the search screen.
    nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
        .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
}

/** Runs the main looper (and lets network answers arrive) until [done] holds; fails after five seconds. */
fun settle(done: () -> Boolean = { false }): Boolean {
    // A deadline five seconds ahead on the wall clock.
    val end = System.currentTimeMillis() + 5000
    while (System.currentTimeMillis() < end) {
        // Each pass runs 20 ms of the looper's clock; the sleep gives the network threads real
        // time to deliver answers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (done()) return true
        Thread.sleep(10)
    }
    // Returns false after the deadline; callers wrap the call in assertTrue wherever the wait must
    // succeed.
    return false
}

/** The configuration and channels service, played by a local server that the app's base URL points at. */
class FakeService : ExternalResource() {

    /**
     * A new server for each rule instance, so each test gets its own server.
     */
    val server = MockWebServer()

    /**
     * Milliseconds by which the configuration answer's headers are held back.
     */
    var configurationDelay = 0L

    /**
     * The default configuration: intro enabled, with Greek and English terms.
     */
    var configuration = """{"i":{"e":true,"tgr":"Όροι χρήσης","ten":"Terms of use"}}"""

    /**
     * Four channels; the one with id 3 is disabled, has priority 0 and has no stream list.
     */
    val channels = """[{"i":1,"n":"Star Channel","p":3,"e":true,"s":["http://s/1"]},
        {"i":2,"n":"ERT1","p":1,"e":true,"s":["http://s/2a","http://s/2b"]},{"i":3,"n":"Hidden Star","p":0,"e":false},
        {"i":4,"n":"Alpha","p":2,"e":true,"s":["http://s/4"]}]"""

    override fun before() {
        server.dispatcher = object : Dispatcher() {
            // The path must match exactly; any other path gets a 404.
            override fun dispatch(request: RecordedRequest) = when (request.path) {
                "/configuration" -> MockResponse().setBody("""{"data":$configuration}""")
                    .setHeadersDelay(configurationDelay, TimeUnit.MILLISECONDS)
                "/channels" -> MockResponse().setBody("""{"data":$channels}""")
                else -> MockResponse().setResponseCode(404)
            }
        }
        // The server must be started first, because url needs its port.
        server.start()
        loadKoinModules(module { single(BASE_URL) { server.url("/").toString() } })
    }

    override fun after() {
        // Stopping Koin lets the next test's app start build a fresh Koin context.
        stopKoin()
        server.shutdown()
    }
}
