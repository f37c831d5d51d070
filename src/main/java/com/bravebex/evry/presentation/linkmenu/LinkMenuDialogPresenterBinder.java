/*
 * Lets the MVP library fill the dialog fragment's presenter field: one binding asks the dialog to
 * create the presenter and assigns the result back into the dialog's field.
 */
package com.bravebex.evry.presentation.linkmenu;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;


import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class LinkMenuDialogPresenterBinder extends PresenterBinder<LinkMenuDialogFragment> {

    @Override
    public List<PresenterField<LinkMenuDialogFragment>> getPresenterFields() {
        final List<PresenterField<LinkMenuDialogFragment>>
                result = new ArrayList<>();
        result.add(new LinkMenuDialogPresenterBinding());

        return result;
    }

    // Binds the dialog's local presenter field.
    public class LinkMenuDialogPresenterBinding
            extends PresenterField<LinkMenuDialogFragment> {

        public LinkMenuDialogPresenterBinding() {
            // A local presenter with a null id, keyed by the field name and the
            // LinkMenuDialogPresenter class.
            super("presenter",
                    PresenterType.LOCAL,
                    null,
                    LinkMenuDialogPresenter.class);
        }

        @Override
        public void bind(final LinkMenuDialogFragment target, final MvpPresenter presenter) {
            // Throws ClassCastException if the library hands over a presenter of another class.
            target.presenter = (LinkMenuDialogPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(final LinkMenuDialogFragment target) {
            // Creation is delegated to the dialog's createPresenter method.
            return target.createPresenter();
        }
    }
}
