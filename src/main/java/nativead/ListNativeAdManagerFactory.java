/*
 * Builds a new ListNativeAdManager on each get call from the injector's Context, then runs member
 * injection on it before returning it.
 */
package nativead;

import android.content.Context;
import injection.Injector;
import javax.inject.Provider;

public class ListNativeAdManagerFactory implements Provider {
    private final Injector injector;

    public ListNativeAdManagerFactory(Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final ListNativeAdManager instance = new ListNativeAdManager(injector.getInstance(Context.class));
        injector.injectMembers(instance);
        return instance;
    }
}
