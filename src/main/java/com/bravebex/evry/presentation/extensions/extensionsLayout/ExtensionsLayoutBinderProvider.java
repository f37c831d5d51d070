/*
 * Gives Moxy the view state for the extensions layout: every getViewState call returns a new
 * ExtensionsLayoutViewState with its own command queue.
 */
package com.bravebex.evry.presentation.extensions.extensionsLayout;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;


public class ExtensionsLayoutBinderProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ExtensionsLayoutViewState();
    }
}
