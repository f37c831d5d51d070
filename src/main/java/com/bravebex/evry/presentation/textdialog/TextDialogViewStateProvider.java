/*
 * Supplies the text dialog's view state. Every getViewState call creates a new ErrorBroadcaster,
 * so callers never share an instance.
 */
package com.bravebex.evry.presentation.textdialog;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;



import com.bravebex.evry.presentation.base.ErrorBroadcaster;

public class TextDialogViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ErrorBroadcaster();
    }

}
