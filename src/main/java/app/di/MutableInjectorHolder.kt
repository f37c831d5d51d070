package app.di

import app.injection.Injector

/** Interface for containing the injector */
interface MutableInjectorHolder {

    /** Injector associated with the holder */
    var activeInjector: Injector
}
