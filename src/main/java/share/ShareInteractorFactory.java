/*
 * Each get builds a new ShareInteractor from the injector's ResourcesRepository and ActionTracker,
 * in that constructor order, then runs member injection on it before handing it back as a plain
 * Object.
 */
package share;

import app.analytics.ActionTracker;
import com.bravebex.evry.interactions.social.resources.ResourcesRepository;
import injection.Injector;
import javax.inject.Provider;

public class ShareInteractorFactory implements Provider {
    private final Injector injector;

    public ShareInteractorFactory(Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final ShareInteractor instance = new ShareInteractor(injector.getInstance(ResourcesRepository.class),
                injector.getInstance(ActionTracker.class));
        injector.injectMembers(instance);
        return instance;
    }
}
