/*
 * Supplies the view state for ResourceBottomView. Each getViewState call returns a new
 * ResourceBottomSectionViewState instance.
 */
package com.bravebex.evry.presentation.resourcebottom;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class ResourceBottomSectionViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ResourceBottomSectionViewState();
    }
}
