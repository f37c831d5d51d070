/*
 * Creates a new RemoteConfigFetcher on each get() call, passing it the GoogleSignInProvider that
 * the injector supplies.
 */
package app.injection;

public class RemoteConfigFetcherFactory implements javax.inject.Provider {

  private final injection.Injector injector;

  public RemoteConfigFetcherFactory(injection.Injector injector) {
    this.injector = injector;
  }

  @Override
  public Object get() {
    final RemoteConfigFetcher obj =
        new RemoteConfigFetcher(injector.getInstance(GoogleSignInProvider.class));
    // Members are injected only once the constructor has run.
    injector.injectMembers(obj);
    return obj;
  }
}
