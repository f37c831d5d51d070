/*
 * Tells Moxy how to attach the fragment's single presenter. getPresenterFields describes one LOCAL
 * field named "presenter" with no tag. bind casts the presenter it is given and writes it into
 * that field, and providePresenter asks the fragment itself to build the instance.
 */
package com.bravebex.evry.presentation.disablechrome;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.Collections;
import java.util.List;

/** Binds the fragment's presenter field to the presenter its providePresenter gives. */
public class DisableChromeTutorialPresenterBinder extends PresenterBinder<DisableChromeTutorialFragment> {
    @Override
    public List<PresenterField<DisableChromeTutorialFragment>> getPresenterFields() {
        return Collections.singletonList(new PresenterField<DisableChromeTutorialFragment>(
                "presenter", PresenterType.LOCAL, null, DisableChromeTutorialPresenter.class) {
            @Override
            public void bind(DisableChromeTutorialFragment target, MvpPresenter presenter) {
                target.presenter = (DisableChromeTutorialPresenter) presenter;
            }

            @Override
            public MvpPresenter<?> providePresenter(DisableChromeTutorialFragment delegated) {
                return delegated.providePresenter();
            }
        });
    }
}
