package com.bravebex.evry.presentation.search2.proxysearch.results.feeds;

import com.arellomobile.mvp.presenter.PresenterType;
import registry.MvpPresenter;
import registry.PresenterBinder;
import binding.PresenterBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the fragment's one presenter field; the returned list always holds exactly one binding.
 */
public class FeedsPresenterBinders extends PresenterBinder<FeedsProxySearchResultFragment> {

    @Override
    public List<PresenterBinding<FeedsProxySearchResultFragment>> getPresenterBindings() {
        List<PresenterBinding<FeedsProxySearchResultFragment>> presenters = new ArrayList<>();
        presenters.add(new FeedsPresenterBinder());
        return presenters;
    }

    /**
     * Binds by the field name "presenter" as a LOCAL presenter with a null tag. The class passed
     * here must match the cast in setPresenter.
     */
    public class FeedsPresenterBinder extends PresenterBinding<FeedsProxySearchResultFragment> {
        public FeedsPresenterBinder() {
            super("presenter", PresenterType.LOCAL, null, FeedsProxySearchResultPresenter.class);
        }

        @Override
        public void setPresenter(FeedsProxySearchResultFragment target, MvpPresenter presenter) {
            // Any presenter of another type fails this cast with ClassCastException.
            target.presenter = (FeedsProxySearchResultPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> getPresenter(FeedsProxySearchResultFragment target) {
            // The fragment's providePresenter creates the instance.
            return target.providePresenter();
        }
    }
}
