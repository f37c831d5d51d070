/*
 * Builds a new OfferActivityTracker per get. It passes in the injector's UserActivityRepository
 * and LastLocationSource, then member-injects the tracker before returning it.
 */
package useractivity;

import injection.Injector;
import javax.inject.Provider;
import location.LastLocationSource;

public class OfferActivityTrackerFactory implements Provider {
    private final Injector injector;

    public OfferActivityTrackerFactory(Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final OfferActivityTracker instance = new OfferActivityTracker(injector.getInstance(UserActivityRepository.class),
                injector.getInstance(LastLocationSource.class));
        injector.injectMembers(instance);
        return instance;
    }
}
