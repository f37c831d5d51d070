/*
 * Tells Moxy how PortfolioLayout gets its presenter. There is one LOCAL field, named presenter.
 * Its presenter is created through the layout's injectPresenter and then assigned back into that
 * field.
 */
package portfolio;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.bravebex.evry.presentation.home.feed.adapter.viewholders.portfolio.PortfolioLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the single presenter field of PortfolioLayout.
 */
public class PortfolioLayoutProvider extends PresenterBinder<PortfolioLayout> {
    @Override
    public List<PresenterField<PortfolioLayout>> getPresenterFields() {
        // A new one-element list is built on each call.
        List<PresenterField<PortfolioLayout>> result = new ArrayList<>();
        result.add(new PresenterBinding());
        return result;
    }

    public class PresenterBinding extends PresenterField<PortfolioLayout> {
        public PresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, PortfolioLayoutPresenter.class);
        }

        @Override
        public void bind(PortfolioLayout target, MvpPresenter presenter) {
            // The cast throws ClassCastException for any other presenter type, so the class given
            // to super and the type of injectPresenter's result must agree.
            target.presenter = (PortfolioLayoutPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PortfolioLayout target) {
            return target.injectPresenter();
        }
    }
}
