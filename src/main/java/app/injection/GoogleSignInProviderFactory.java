/*
 * Creates a new GoogleSignInProvider on each get() call, passing the injector's BackendApi into
 * its constructor.
 */
package app.injection;

import api.BackendApi;

public class GoogleSignInProviderFactory implements javax.inject.Provider {

  private final injection.Injector injector;

  public GoogleSignInProviderFactory(injection.Injector injector) {
    this.injector = injector;
  }

  @Override
  public Object get() {
    final GoogleSignInProvider obj =
        new GoogleSignInProvider(injector.getInstance(BackendApi.class));
    // Members are injected only after the constructor has run, and before the caller receives the
    // object.
    injector.injectMembers(obj);
    return obj;
  }
}
