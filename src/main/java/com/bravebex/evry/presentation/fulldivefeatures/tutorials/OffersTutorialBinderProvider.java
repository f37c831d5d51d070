/*
 * Supplies Moxy with the offers tutorial screen's view state, creating a new
 * OffersTutorialViewState on every getViewState call.
 */
package com.bravebex.evry.presentation.fulldivefeatures.tutorials;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;


public class OffersTutorialBinderProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new OffersTutorialViewState();
    }
}
