/*
 * Sets up the app process: it enables multidex, starts Koin with the application context, loads
 * modules, can initialise OneSignal push, and then plants the Timber logging tree.
 */
package com.sollevel.greektvlite

import android.app.Application
import android.content.Context

import androidx.multidex.MultiDex

import com.onesignal.OneSignal
import com.onesignal.debug.LogLevel

import di.ModuleLoader

import logging.LoggingTree

import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

import timber.log.Timber

import v4.e_2

class MicroXApplication : Application(), e_2 {

    /**
     * MultiDex.install runs here so the secondary dex files are available before onCreate uses
     * their classes.
     */
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()

        startKoin {
            androidContext(this@MicroXApplication)
        }

        ModuleLoader.load(this)

        // If the is_critic_mode boolean resource is true, OneSignal is skipped entirely, but
        // logging is still set up.
        if (!resources.getBoolean(R.bool.is_critic_mode)) {
            // OneSignal
            OneSignal.initWithContext(this, "YOUR_ONESIGNAL_APP_ID")
            OneSignal.Debug.logLevel = LogLevel.DEBUG
        }

        // Timber
        plantLoggingTree()
    }

    companion object {

        /**
         * Because it sits in the companion, the tree can be planted outside onCreate, and each
         * call plants one more LoggingTree.
         */
        fun plantLoggingTree() {
            Timber.plant(LoggingTree())
        }
    }
}
