/*
 * Supplies a new AiChatViewState on each call, so each one gets its own queue of pending view
 * commands.
 */
package com.bravebex.evry.ai.summary.base;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;


public class AiChatViewStateFactory extends ViewStateProvider {
        @Override
        public MvpViewState<? extends MvpView> getViewState() {
            return new AiChatViewState();
        }
    }
