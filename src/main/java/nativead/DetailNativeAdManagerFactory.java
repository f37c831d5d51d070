/*
 * Builds a new DetailNativeAdManager on each get call from the injector's Context, then runs
 * member injection on it before returning it.
 */
package nativead;

import android.content.Context;
import injection.Injector;
import javax.inject.Provider;

public class DetailNativeAdManagerFactory implements Provider {
    private final Injector injector;

    public DetailNativeAdManagerFactory(Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final DetailNativeAdManager instance = new DetailNativeAdManager(injector.getInstance(Context.class));
        injector.injectMembers(instance);
        return instance;
    }
}
