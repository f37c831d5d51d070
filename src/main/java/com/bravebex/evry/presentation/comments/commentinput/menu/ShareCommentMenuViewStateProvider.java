/*
 * Supplies a new ShareCommentMenuViewState on every getViewState call, so no two callers share one
 * command queue.
 */
package com.bravebex.evry.presentation.comments.commentinput.menu;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class ShareCommentMenuViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ShareCommentMenuViewState();
    }
}
