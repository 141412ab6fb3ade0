package di

import org.koin.core.module.Module

/**
 * Every Koin module of the app, loaded at start by a7.f_2.
 */
val appModules: List<Module> = listOf()
