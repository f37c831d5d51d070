/*
 * Binds EnableDefaultBrowserDialogFragment's presenter field for the MVP library:
 * getPresenterFields builds a new list with one binding, whose providePresenter asks the dialog
 * fragment for an EnableDefaultBrowserPresenter and whose bind stores it by cast.
 */
package com.bravebex.evry.presentation.home.defaultbrowser;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;


import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class EnableDefaultBrowserDialogFragmentPresenterBinder extends PresenterBinder<EnableDefaultBrowserDialogFragment> {

    @Override
    public List<PresenterField<EnableDefaultBrowserDialogFragment>> getPresenterFields() {
        List<PresenterField<EnableDefaultBrowserDialogFragment>> bindings = new ArrayList<>();

        bindings.add(new EnableDefaultBrowserPresenterBinding());

        return bindings;
    }

    public class EnableDefaultBrowserPresenterBinding extends PresenterField<EnableDefaultBrowserDialogFragment> {

        public EnableDefaultBrowserPresenterBinding() {
            // Uses LOCAL type and a null tag; EnableDefaultBrowserPresenter names the class that
            // bind casts to.
            super("presenter", PresenterType.LOCAL, null, EnableDefaultBrowserPresenter.class);
        }

        @Override
        public void bind(EnableDefaultBrowserDialogFragment target, MvpPresenter presenter) {
            // A presenter of any other type makes this cast throw ClassCastException.
            target.presenter = (EnableDefaultBrowserPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(EnableDefaultBrowserDialogFragment delegateProvider) {
            return delegateProvider.providePresenter();
        }
    }

}
