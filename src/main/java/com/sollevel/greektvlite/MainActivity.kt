/*
 * Hosts every screen in one FrameLayout container. onCreate shows the launcher only on a fresh
 * start, since after recreation the fragment manager restores the screens. Screens reach show
 * through NavigationCollector. Intro and Home replace the current screen without a back entry,
 * while Search and Player are added to the back stack, so Back pops to the screen before them.
 */
package com.sollevel.greektvlite

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import base.Screen
import com.sollevel.greektvlite.ui.features.applauncher.AppLauncherFragment
import com.sollevel.greektvlite.ui.features.home.HomeFragment
import com.sollevel.greektvlite.ui.features.intro.IntroFragment
import com.sollevel.greektvlite.ui.features.player.PlayerFragment
import com.sollevel.greektvlite.ui.features.search.SearchFragment
import display.OrientationHolder
import org.koin.android.ext.android.inject
import player.PlayerViewModel

/**
 * The host: shows the launch screen, then carries out the navigation that the screens ask for.
 */
class MainActivity : AppCompatActivity() {

    private val orientationHolder: OrientationHolder by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The shared holder lets the player's code reach the current activity for orientation and
        // window changes.
        orientationHolder.activity = this
        // Through setContentView, so that the screens' views find the activity as their lifecycle owner.
        setContentView(FrameLayout(this).apply { id = R.id.container })
        if (savedInstanceState == null) replace(AppLauncherFragment(), false)
    }

    override fun onDestroy() {
        // Clears the holder only if it still points here, so a newer instance that already
        // registered stays set.
        if (orientationHolder.activity === this) orientationHolder.activity = null
        super.onDestroy()
    }

    fun show(screen: Screen) {
        when (screen) {
            Screen.Intro -> replace(IntroFragment(), false)
            Screen.Home -> replace(HomeFragment(), false)
            Screen.Search -> replace(SearchFragment(), true)
            // Pops the last back-stack entry; on Intro or Home, which have none, nothing changes.
            Screen.Back -> supportFragmentManager.popBackStack()
            is Screen.Player -> replace(PlayerFragment().apply { arguments = bundleOf(PlayerViewModel.CHANNEL_ID to screen.channelId) }, true)
        }
    }

    private fun replace(fragment: Fragment, onBackStack: Boolean) {
        val transaction = supportFragmentManager.beginTransaction().replace(R.id.container, fragment)
        if (onBackStack) transaction.addToBackStack(null)
        transaction.commit()
    }
}
