/*
 * Each getViewState call returns a new SimpleSocialbarViewDispatcher to act as the view state for
 * socialbar views.
 */
package com.bravebex.evry.components.simplesocialbar;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;


public class SimpleSocialbarViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SimpleSocialbarViewDispatcher();
    }
}
