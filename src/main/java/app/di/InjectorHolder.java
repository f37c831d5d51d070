package app.di;

import injection.Injector;

/** Interface for containing the injector */
public interface InjectorHolder {

    /** Injector associated with the holder */
    Injector getInjector();
}
