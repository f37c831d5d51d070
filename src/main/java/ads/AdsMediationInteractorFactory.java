/*
 * Creates a new AdsMediationInteractor on each get call around the AdsMediationRepository from the
 * injector, then runs member injection on it before returning it.
 */
package ads;

import javax.inject.Provider;

public class AdsMediationInteractorFactory implements Provider {
    private final injection.Injector injector;

    public AdsMediationInteractorFactory(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final AdsMediationInteractor instance = new AdsMediationInteractor(injector.getInstance(AdsMediationRepository.class));
        injector.injectMembers(instance);
        return instance;
    }
}
