package app.injection;

/**
 * Every call returns a new object, with members injected after the constructor runs.
 */
public class RssFeedSourceFactory implements M3.a_2 {

  private final o3.a_2 injector;

  public RssFeedSourceFactory(o3.a_2 injector) {
    this.injector = injector;
  }

  @Override
  public Object get() {
    final RssFeedSource obj =
        new RssFeedSource(injector.getInstance(RemoteConfigFetcher.class));
    injector.injectMembers(obj);
    return obj;
  }
}
