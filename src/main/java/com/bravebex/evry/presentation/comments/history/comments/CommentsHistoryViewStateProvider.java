/*
 * Supplies a new CommentsHistoryViewState on every getViewState call, so callers never share one
 * command queue.
 */
package com.bravebex.evry.presentation.comments.history.comments;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class CommentsHistoryViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CommentsHistoryViewState();
    }
}
