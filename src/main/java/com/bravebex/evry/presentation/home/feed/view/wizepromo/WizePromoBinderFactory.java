/*
 * Gives Moxy the view state for the promo layout: each call returns a new WizePromoViewDispatcher.
 */
package com.bravebex.evry.presentation.home.feed.view.wizepromo;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;


public class WizePromoBinderFactory extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new WizePromoViewDispatcher();
    }
}
