/*
 * Builds a new AdsConfigInteractor on each get call around the AdsConfigRepository from the
 * injector, then lets the injector fill its members before returning it.
 */
package ads;

import javax.inject.Provider;

public class AdsConfigInteractorFactory implements Provider {
    private final injection.Injector injector;

    public AdsConfigInteractorFactory(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final AdsConfigInteractor instance = new AdsConfigInteractor(injector.getInstance(AdsConfigRepository.class));
        injector.injectMembers(instance);
        return instance;
    }
}
