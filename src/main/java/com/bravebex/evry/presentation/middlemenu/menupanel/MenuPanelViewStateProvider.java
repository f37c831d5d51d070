/*
 * Hands the MVP library a fresh MenuPanelViewState on every getViewState call, ready to queue
 * commands for ImagePanelButtonContract views.
 */
package com.bravebex.evry.presentation.middlemenu.menupanel;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class MenuPanelViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new MenuPanelViewState();
    }
}
