package com.bravebex.evry.presentation.search2.speechrecognition;

import registry.MvpView;
import registry.ViewStateProvider;

import viewstate.MvpViewState;

/**
 * Each call returns a new SpeechRecognitionViewState.
 */
public class SpeechRecognitionViewStateBinder extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> createViewState() {
        return new SpeechRecognitionViewState();
    }
}
