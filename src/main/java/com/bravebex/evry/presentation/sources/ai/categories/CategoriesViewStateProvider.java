/*
 * Returns a new CategoriesViewState per call, giving each presenter its own command queue.
 */
package com.bravebex.evry.presentation.sources.ai.categories;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class CategoriesViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CategoriesViewState();
    }
}
