/*
 * Each get creates a new UpgradePresenter from the injector's ErrorHandler, has the injector
 * inject its members, and returns it.
 */
package upgrade;

import com.bravebex.evry.presentation.base.ErrorHandler;
import injection.Injector;
import javax.inject.Provider;

public class UpgradePresenterProvider implements Provider {
    private final Injector injector;

    public UpgradePresenterProvider(Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final UpgradePresenter instance = new UpgradePresenter(injector.getInstance(ErrorHandler.class));
        injector.injectMembers(instance);
        return instance;
    }
}
