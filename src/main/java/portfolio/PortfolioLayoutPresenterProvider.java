/*
 * Builds a new PortfolioLayoutPresenter on each get call from the ErrorHandler the injector
 * resolves, then has the injector set its members before returning it.
 */
package portfolio;

import com.bravebex.evry.presentation.base.ErrorHandler;
import injection.Injector;
import javax.inject.Provider;

public class PortfolioLayoutPresenterProvider implements Provider {
    private final Injector injector;

    public PortfolioLayoutPresenterProvider(Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final PortfolioLayoutPresenter instance = new PortfolioLayoutPresenter(injector.getInstance(ErrorHandler.class));
        injector.injectMembers(instance);
        return instance;
    }
}
