/*
 * Gives the Moxy framework a new AiPlatformsView each time a view state is requested, so every
 * presenter gets its own command queue.
 */
package com.bravebex.evry.presentation.sources.ai.platforms;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class AiPlatformsViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new AiPlatformsView();
    }
}
