/*
 * Describes to the MVP library the one presenter field a NotesFragment holds. getPresenterFields
 * returns a list with a single binding. That binding's providePresenter asks the fragment to
 * create the presenter, and its bind stores the result in the fragment's presenter field.
 */
package com.bravebex.evry.ai.dashboard.notes;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;


import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the local {@link NotesPresenter} to its {@link NotesFragment}.
 */
public class NotesPresenterBinders extends PresenterBinder<NotesFragment> {

    @Override
    public List<PresenterField<NotesFragment>> getPresenterFields() {
        List<PresenterField<NotesFragment>> bindings = new ArrayList<>();
        bindings.add(new NotesPresenterBinding());
        return bindings;
    }

    public class NotesPresenterBinding extends PresenterField<NotesFragment> {

        public NotesPresenterBinding() {
            // The name "presenter" matches the fragment field written in bind, and
            // NotesPresenter.class is the type the cast in bind relies on.
            super("presenter", PresenterType.LOCAL, null, NotesPresenter.class);
        }

        @Override
        public void bind(NotesFragment notesFragment, MvpPresenter presenter) {
            // The cast expects the NotesPresenter class given to the super constructor; a
            // presenter of any other type throws ClassCastException.
            notesFragment.presenter = (NotesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(NotesFragment notesFragment) {
            return notesFragment.providePresenter();
        }
    }
}
