/*
 * Supplies the view state for the feed categories screen. Each getViewState call returns a new
 * FeedCategoriesViewState.
 */
package com.bravebex.evry.presentation.home.feed.categories;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class FeedCategoriesBinderProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new FeedCategoriesViewState();
    }
}
