package app.ui.feature;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.bravebex.evry.presentation.base.ErrorBroadcaster;

public class PortfolioPresenterFactory extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new FeatureViewState();
    }

    /** FeatureMvpView adds nothing to MessageView, so the MessageView commands serve it. */
    public static class FeatureViewState extends ErrorBroadcaster implements FeatureMvpView {
    }
}
