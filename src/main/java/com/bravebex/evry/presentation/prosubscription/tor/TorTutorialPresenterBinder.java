/*
 * Lets the MVP library give TorTutorialFragment its presenter. getPresenterFields returns a single
 * binding; providePresenter gets a presenter from the fragment's createPresenter, and bind then
 * stores that presenter in the fragment's presenter field.
 */
package com.bravebex.evry.presentation.prosubscription.tor;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;


public class TorTutorialPresenterBinder extends PresenterBinder<TorTutorialFragment> {
    @Override
    public List<PresenterField<TorTutorialFragment>> getPresenterFields() {
        List<PresenterField<TorTutorialFragment>> result = new ArrayList<>();
        result.add(new TorTutorialPresenterBinding());
        return result;
    }

    public class TorTutorialPresenterBinding extends PresenterField<TorTutorialFragment> {
        public TorTutorialPresenterBinding() {
            // The tag "presenter" with LOCAL type and a null id scopes the presenter to this
            // fragment instead of a global id.
            super("presenter", PresenterType.LOCAL, null, TorTutorialPresenter.class);
        }

        @Override
        public void bind(TorTutorialFragment target, MvpPresenter presenter) {
            // The cast throws ClassCastException if the presenter is not a TorTutorialPresenter.
            target.presenter = (TorTutorialPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(TorTutorialFragment delegated) {
            // Unlike the other screens' binders, this one calls createPresenter, not
            // resolvePresenter.
            return delegated.createPresenter();
        }
    }
}
