package app.di

import injection.Injector

/** Interface for containing the injector */
interface MutableInjectorHolder {

    /** Injector associated with the holder */
    var injector: Injector
}
