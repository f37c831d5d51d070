/*
 * Hands the framework a fresh AiSubViewState on each call, so each one gets its own command queue
 * and view set.
 */
package com.bravebex.evry.ai.subscription.view;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;


public class AiSubViewStateFactory extends ViewStateProvider {
        @Override
        public MvpViewState<? extends MvpView> getViewState() {
            return new AiSubViewState();
        }
    }
