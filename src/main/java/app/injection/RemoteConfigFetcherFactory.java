package app.injection;

public class RemoteConfigFetcherFactory implements M3.a_2 {

  private final o3.a_2 injector;

  public RemoteConfigFetcherFactory(o3.a_2 injector) {
    this.injector = injector;
  }

  @Override
  public Object get() {
    // The constructor argument is resolved before the object exists; members are injected
    // afterwards.
    final RemoteConfigFetcher obj =
        new RemoteConfigFetcher(injector.getInstance(GoogleSignInProvider.class));
    injector.injectMembers(obj);
    return obj;
  }
}
