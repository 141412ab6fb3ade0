/*
 * Declares the app's Koin graph. The Retrofit service built from the base URL string, the
 * repository, the settings preferences and the two orientation objects are singletons, and each
 * screen's view model gets a factory. Singles are created on first get, so the base URL resource
 * is read only when the service is first needed.
 */
package di

import android.content.Context
import applauncher.AppLauncherViewModel
import com.sollevel.data.network.ApiService
import com.sollevel.data.repository.ChannelRepository
import com.sollevel.greektvlite.R
import display.OrientationHolder
import display.OrientationRequester
import home.HomeViewModel
import intro.IntroViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import player.PlayerViewModel
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import search.SearchViewModel

/**
 * The service's base URL; a string resource unless a Koin module given later says otherwise.
 */
val BASE_URL = named("baseUrl")

/**
 * Every Koin module of the app, loaded at start by ModuleLoader.
 */
val appModules: List<Module> = listOf(
    module {
        single(BASE_URL) { androidContext().getString(R.string.base_url) }
        single {
            Retrofit.Builder().baseUrl(get<String>(BASE_URL)).addConverterFactory(MoshiConverterFactory.create())
                .build().create(ApiService::class.java)
        }
        single { ChannelRepository(get()) }
        single { androidContext().getSharedPreferences("settings", Context.MODE_PRIVATE) }
        single { OrientationHolder() }
        single { OrientationRequester() }
        // Each get() resolves by the constructor parameter's type, so the launcher gets the shared
        // repository and the settings preferences.
        viewModel { AppLauncherViewModel(get(), get()) }
        viewModel { IntroViewModel(get(), get()) }
        viewModel { HomeViewModel(get()) }
        viewModel { SearchViewModel(get()) }
        viewModel { PlayerViewModel(androidApplication(), get(), get()) }
    },
)
