/*
 * Tells the MVP framework how a SpeechRecognitionFragment gets its presenter. getPresenterFields
 * returns a list with one binding, which asks the fragment to create the presenter and then writes
 * that presenter into the fragment's presenter field.
 */
package com.bravebex.evry.presentation.search2.speechrecognition;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;



import java.util.ArrayList;
import java.util.List;

public class SpeechRecognitionPresenterBinder extends PresenterBinder<SpeechRecognitionFragment> {

    @Override
    public List<PresenterField<SpeechRecognitionFragment>> getPresenterFields() {
        List<PresenterField<SpeechRecognitionFragment>> bindings = new ArrayList<>();

        bindings.add(new SpeechRecognitionPresenterBinding());

        return bindings;
    }

    public class SpeechRecognitionPresenterBinding extends PresenterField<SpeechRecognitionFragment> {

        public SpeechRecognitionPresenterBinding() {
            // The arguments are the tag "presenter", the LOCAL presenter type, a null presenter
            // id, and the presenter class this binding yields.
            super("presenter", PresenterType.LOCAL, null, SpeechRecognitionPresenter.class);
        }

        @Override
        public void bind(SpeechRecognitionFragment target, MvpPresenter presenter) {
            // The cast expects the framework to hand back the presenter that providePresenter
            // produced. The presenter field must be reachable from this package.
            target.presenter = (SpeechRecognitionPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SpeechRecognitionFragment target) {
            // Creation is delegated to the fragment, so how the presenter is built is decided
            // there.
            return target.createPresenter();
        }
    }
}
