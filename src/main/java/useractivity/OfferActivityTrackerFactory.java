package useractivity;

import injection.Injector;
import javax.inject.Provider;
import location.LocationRepository2;

public class OfferActivityTrackerFactory implements Provider {
    private final Injector injector;

    public OfferActivityTrackerFactory(Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final OfferActivityTracker instance = new OfferActivityTracker(injector.getInstance(UserActivityRepository.class),
                injector.getInstance(LocationRepository2.class));
        injector.injectMembers(instance);
        return instance;
    }
}
