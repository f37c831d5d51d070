/*
 * Exposes an Injector through one getter, the same signature InjectorHolder declares.
 */
package app.di;

import injection.Injector;

public interface HasInjector {
    Injector getInjector();
}
