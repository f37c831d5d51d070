/*
 * Creates a new RssFeedSource on each get() call from the injector's EvryApi, then injects its
 * members before returning it.
 */
package app.injection;

public class RssFeedSourceFactory implements javax.inject.Provider {

  private final injection.Injector injector;

  public RssFeedSourceFactory(injection.Injector injector) {
    this.injector = injector;
  }

  @Override
  public Object get() {
    final RssFeedSource obj =
        new RssFeedSource(injector.getInstance(api.EvryApi.class));
    injector.injectMembers(obj);
    return obj;
  }
}
