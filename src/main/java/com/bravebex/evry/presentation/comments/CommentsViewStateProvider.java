/*
 * Returns a new, empty CommentsViewState each time, so every call gets its own command queue.
 */
package com.bravebex.evry.presentation.comments;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class CommentsViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CommentsViewState();
    }
}
