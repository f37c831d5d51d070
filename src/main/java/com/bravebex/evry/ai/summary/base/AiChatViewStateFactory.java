package com.bravebex.evry.ai.summary.base;

import viewstate.MvpViewState;

import registry.MvpView;
import registry.ViewStateProvider;

/**
 * Returns a new AiChatViewState on each call, so fragments never share a command queue.
 */
public class AiChatViewStateFactory extends ViewStateProvider {
        @Override
        public MvpViewState<? extends MvpView> createViewState() {
            return new AiChatViewState();
        }
    }
