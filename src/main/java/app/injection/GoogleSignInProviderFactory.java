package app.injection;

import api.BackendApi;

public class GoogleSignInProviderFactory implements M3.a_2 {

  private final o3.a_2 injector;

  public GoogleSignInProviderFactory(o3.a_2 injector) {
    this.injector = injector;
  }

  @Override
  public Object get() {
    final GoogleSignInProvider obj =
        new GoogleSignInProvider(injector.getInstance(BackendApi.class));
    // Members are injected only once the constructor has run; every call yields a new instance.
    injector.injectMembers(obj);
    return obj;
  }
}
