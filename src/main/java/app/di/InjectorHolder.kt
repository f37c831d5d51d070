package app.di

import app.injection.Injector

/** Interface for containing the injector */
interface InjectorHolder {

    /** Injector associated with the holder */
    val injector: Injector
}
