/*
 * Gives Moxy a new CommentInputViewState on each getViewState call, so command queues are never
 * shared between presenters.
 */
package com.bravebex.evry.presentation.comments.commentinput;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class CommentInputViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CommentInputViewState();
    }
}
