/*
 * Builds a new FeedNativeAdManager on each get call from the injector's Context, then runs member
 * injection on it before returning it.
 */
package nativead;

import android.content.Context;
import injection.Injector;
import javax.inject.Provider;

public class FeedNativeAdManagerFactory implements Provider {
    private final Injector injector;

    public FeedNativeAdManagerFactory(Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final FeedNativeAdManager instance = new FeedNativeAdManager(injector.getInstance(Context.class));
        injector.injectMembers(instance);
        return instance;
    }
}
