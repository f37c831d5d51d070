/*
 * Supplies the view state for PeopleListView. Every getViewState call returns a new
 * PeopleListViewState instance.
 */
package com.bravebex.evry.presentation.search.tab.people;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class PeopleListViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PeopleListViewState();
    }
}
