package com.bravebex.evry.ai.dashboard.notes;

import W.g_2;
import W.j_2;

import X.a_2;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the local {@link NotesPresenter} to its {@link NotesFragment}.
 */
public class NotesPresenterBinders extends j_2<NotesFragment> {

    /**
     * Returns a new list on every call, holding this fragment's single presenter binding.
     */
    @Override
    public List<a_2<NotesFragment>> a() {
        List<a_2<NotesFragment>> bindings = new ArrayList<>();
        bindings.add(new NotesPresenterBinding());
        return bindings;
    }

    public class NotesPresenterBinding extends a_2<NotesFragment> {

        public NotesPresenterBinding() {
            // The tag "presenter" matches the fragment field set in a(); the type is LOCAL, with
            // null as the third argument.
            super("presenter", PresenterType.LOCAL, null, NotesPresenter.class);
        }

        @Override
        public void a(NotesFragment notesFragment, g_2 presenter) {
            // Throws ClassCastException for any presenter that is not a NotesPresenter.
            notesFragment.presenter = (NotesPresenter) presenter;
        }

        @Override
        public g_2<?> e(NotesFragment notesFragment) {
            return notesFragment.providePresenter();
        }
    }
}
