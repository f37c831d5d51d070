/*
 * Connects DownloadHistoryFragment to its presenter for the MVP library: the single binding from
 * getPresenterFields lets the fragment create the presenter and then stores it in the fragment's
 * presenter field.
 */
package com.bravebex.evry.presentation.downloadhistory;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;


import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class DownloadHistoryPresenterBinder extends PresenterBinder<DownloadHistoryFragment> {
    @Override
    public List<PresenterField<DownloadHistoryFragment>> getPresenterFields() {
        List<PresenterField<DownloadHistoryFragment>> bindings = new ArrayList<>();
        bindings.add(new DownloadHistoryPresenterBinding());
        return bindings;
    }

    public class DownloadHistoryPresenterBinding extends PresenterField<DownloadHistoryFragment> {

        @Override
        public void bind(DownloadHistoryFragment target, MvpPresenter presenter) {
            // The cast fails with ClassCastException unless the presenter is a
            // DownloadHistoryPresenter.
            target.presenter = (DownloadHistoryPresenter) presenter;
        }

        public DownloadHistoryPresenterBinding() {
            // Declared with tag "presenter", LOCAL type and a null presenter id.
            super("presenter", PresenterType.LOCAL, null, DownloadHistoryPresenter.class);
        }

        @Override
        public MvpPresenter<?> providePresenter(DownloadHistoryFragment target) {
            // Construction is delegated to the fragment's createPresenter, so this binding holds
            // no dependencies of its own.
            return target.createPresenter();
        }
    }
}
