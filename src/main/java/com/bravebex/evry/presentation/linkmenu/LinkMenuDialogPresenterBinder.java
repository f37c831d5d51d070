package com.bravebex.evry.presentation.linkmenu;

import W.g_2;
import W.j_2;

import X.a_2;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies a single binding, for the dialog's presenter field.
 */
public class LinkMenuDialogPresenterBinder extends j_2<LinkMenuDialogFragment> {

    @Override
    public List<a_2<LinkMenuDialogFragment>> a() {
        // A new list is built on every call.
        final List<a_2<LinkMenuDialogFragment>>
                result = new ArrayList<>();
        result.add(new LinkMenuDialogPresenterBinding());

        return result;
    }

    // Binds the dialog's local presenter field.
    public class LinkMenuDialogPresenterBinding
            extends a_2<LinkMenuDialogFragment> {

        public LinkMenuDialogPresenterBinding() {
            // The "presenter" name matches the field set in a(...) below, and the class literal
            // matches that cast.
            super("presenter",
                    PresenterType.LOCAL,
                    null,
                    LinkMenuDialogPresenter.class);
        }

        @Override
        public void a(final LinkMenuDialogFragment target, final g_2 presenter) {
            // The cast throws ClassCastException if a presenter of another type is passed in.
            target.presenter = (LinkMenuDialogPresenter) presenter;
        }

        @Override
        public g_2<?> e(final LinkMenuDialogFragment target) {
            // The dialog creates its own presenter through createPresenter().
            return target.createPresenter();
        }
    }
}
