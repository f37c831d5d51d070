package app.di

import app.injection.Injector

interface HasInjector {
    val appInjector: Injector
}
