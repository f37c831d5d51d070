/*
 * Supplies the speech-recognition view state. Each getViewState call returns a new
 * SpeechRecognitionViewState.
 */
package com.bravebex.evry.presentation.search2.speechrecognition;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;


public class SpeechRecognitionViewStateBinder extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SpeechRecognitionViewState();
    }
}
