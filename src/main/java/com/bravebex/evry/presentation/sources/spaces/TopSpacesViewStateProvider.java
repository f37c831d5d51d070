/*
 * Gives the MVP library a new TopSpacesViewState on every getViewState call.
 */
package com.bravebex.evry.presentation.sources.spaces;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class TopSpacesViewStateProvider extends ViewStateProvider
{

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new TopSpacesViewState();
    }
}
