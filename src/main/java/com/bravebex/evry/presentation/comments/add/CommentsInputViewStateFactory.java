/*
 * Supplies the Moxy MVP library with a new CommentsInputViewStateDispatcher whenever it asks for a
 * view state, so each request gets its own empty command queue.
 */
package com.bravebex.evry.presentation.comments.add;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class CommentsInputViewStateFactory extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CommentsInputViewStateDispatcher();
    }
}
