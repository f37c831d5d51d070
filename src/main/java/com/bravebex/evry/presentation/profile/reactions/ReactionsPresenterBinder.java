/*
 * Tells Moxy how to create ReactionsFragment's one presenter and attach it to the fragment. The
 * binding asks the fragment's getPresenter() for an instance, then writes the instance Moxy hands
 * back into the fragment's presenter field.
 */
package com.bravebex.evry.presentation.profile.reactions;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class ReactionsPresenterBinder extends PresenterBinder<ReactionsFragment> {
    @Override
    public List<PresenterField<ReactionsFragment>> getPresenterFields() {
        List<PresenterField<ReactionsFragment>> bindings = new ArrayList<>();
        bindings.add(new ReactionsPresenterBinding());
        return bindings;
    }

    public class ReactionsPresenterBinding extends PresenterField<ReactionsFragment> {

        public ReactionsPresenterBinding() {
            // With LOCAL scope and a null presenter id, the presenter under the tag "presenter"
            // belongs to this fragment's delegate and is not shared by id.
            super("presenter", PresenterType.LOCAL, null, ReactionsPresenter.class);
        }

        @Override
        public MvpPresenter<?> providePresenter(ReactionsFragment delegate) {
            return delegate.getPresenter();
        }

        @Override
        public void bind(ReactionsFragment delegate, MvpPresenter presenter) {
            // The cast expects a ReactionsPresenter; any other presenter type here throws
            // ClassCastException.
            delegate.presenter = (ReactionsPresenter) presenter;
        }
    }
}
