package portfolio;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

/**
 * Each call returns a new view state for PortfolioLayoutPresenter.
 */
public class PortfolioLayoutPresenterFactory extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PortfolioViewState();
    }

    /**
     * RemoteConfigFetcher declares no commands, so this view state only tracks the attached views.
     */
    public static class PortfolioViewState extends MvpViewState<RemoteConfigFetcher> implements RemoteConfigFetcher {
    }
}
