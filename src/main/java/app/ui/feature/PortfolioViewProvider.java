/*
 * Lets Moxy fill FeatureView's presenter field. getPresenterFields returns one LOCAL-scoped
 * descriptor tagged "presenter". Its providePresenter asks the view to create the presenter, and
 * its bind stores the presenter Moxy hands back into the view's field.
 */
package app.ui.feature;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds FeatureView.presenter.
 */
public class PortfolioViewProvider extends PresenterBinder<FeatureView> {
    @Override
    public List<PresenterField<FeatureView>> getPresenterFields() {
        List<PresenterField<FeatureView>> fields = new ArrayList<>();
        fields.add(new PresenterField<FeatureView>("presenter", PresenterType.LOCAL, null, FeaturePresenter.class) {
            @Override
            public void bind(FeatureView target, MvpPresenter presenter) {
                // Throws ClassCastException if Moxy passes anything other than a FeaturePresenter.
                target.presenter = (FeaturePresenter) presenter;
            }

            @Override
            public MvpPresenter<?> providePresenter(FeatureView target) {
                return target.createPresenter();
            }
        });
        return fields;
    }
}
