package com.bravebex.evry.ai.subscription.view;

import viewstate.MvpViewState;

import registry.MvpView;
import registry.ViewStateProvider;

/**
 * Returns a new AiSubViewState on each call, so views never share a command queue.
 */
public class AiSubViewStateFactory extends ViewStateProvider {
        @Override
        public MvpViewState<? extends MvpView> createViewState() {
            return new AiSubViewState();
        }
    }
