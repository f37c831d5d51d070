/*
 * Builds a new FeaturePresenter on each get call from the ErrorHandler the injector resolves, then
 * has the injector set the presenter's members before returning it.
 */
package feature;

import app.ui.feature.FeaturePresenter;
import com.bravebex.evry.presentation.base.ErrorHandler;
import injection.Injector;
import javax.inject.Provider;

public class FeaturePresenterProvider implements Provider {
    private final Injector injector;

    public FeaturePresenterProvider(Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final FeaturePresenter instance = new FeaturePresenter(injector.getInstance(ErrorHandler.class));
        injector.injectMembers(instance);
        return instance;
    }
}
