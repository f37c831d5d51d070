/*
 * Gives the Moxy library the view state for topic source lists: each getViewState call returns a
 * new TopicSourcesListViewState.
 */
package com.bravebex.evry.presentation.sources.ai.topics;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;


public class TopicSourcesListViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new TopicSourcesListViewState();
    }
}
