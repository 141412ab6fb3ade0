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
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// Reads and drives the Compose screens of a running activity through their semantics, as a person would.

private fun View.composeViews(): List<ComposeView> = when (this) {
    is ComposeView -> listOf(this)
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).composeViews() }
    else -> emptyList()
}

private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

private fun Activity.nodes(): List<SemanticsNode> = window.decorView.composeViews()
    .filter { it.isShown && it.childCount > 0 }
    .flatMap { (it.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.all() }

/** The texts on screen, in order. */
fun Activity.texts(): List<String> = nodes().flatMap { node ->
    node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)
}

fun Activity.click(text: String) {
    val node = nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
    node.config[SemanticsActions.OnClick].action!!.invoke()
}

fun Activity.type(text: String) {
    nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
        .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
}

/** Runs the main looper (and lets network answers arrive) until [done] holds; fails after five seconds. */
fun settle(done: () -> Boolean = { false }): Boolean {
    val end = System.currentTimeMillis() + 5000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (done()) return true
        Thread.sleep(10)
    }
    return false
}
