/*
 * Hands the MVP library a new NotesViewState on every getViewState call, so no instance is shared
 * between requests.
 */
package com.bravebex.evry.ai.dashboard.notes;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;


public class NotesViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new NotesViewState();
    }
}
