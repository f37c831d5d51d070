package com.bravebex.evry.presentation.home.defaultbrowser;

import W.g_2;
import W.j_2;

import X.a_2;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class EnableDefaultBrowserDialogFragmentPresenterBinder extends j_2<EnableDefaultBrowserDialogFragment> {

    @Override
    public List<a_2<EnableDefaultBrowserDialogFragment>> a() {
        List<a_2<EnableDefaultBrowserDialogFragment>> bindings = new ArrayList<>();

        bindings.add(new EnableDefaultBrowserPresenterBinding());

        return bindings;
    }

    /**
     * Fills the dialog's "presenter" field with an EnableDefaultBrowserPresenter that the dialog
     * creates itself.
     */
    public class EnableDefaultBrowserPresenterBinding extends a_2<EnableDefaultBrowserDialogFragment> {

        public EnableDefaultBrowserPresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, EnableDefaultBrowserPresenter.class);
        }

        @Override
        public void a(EnableDefaultBrowserDialogFragment target, g_2 presenter) {
            // The cast throws ClassCastException for any presenter other than
            // EnableDefaultBrowserPresenter.
            target.presenter = (EnableDefaultBrowserPresenter)presenter;
        }

        @Override
        public g_2<?> e(EnableDefaultBrowserDialogFragment delegateProvider) {
            // Creation is left to the dialog fragment through its own createPresenter.
            return delegateProvider.createPresenter();
        }
    }

}
