/*
 * Supplies a new SendPromocodeViewState on each getViewState call for the send-promocode screen.
 */
package com.bravebex.evry.presentation.promocode;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class SendPromocodePresenterFactory extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SendPromocodeViewState();
    }
}
