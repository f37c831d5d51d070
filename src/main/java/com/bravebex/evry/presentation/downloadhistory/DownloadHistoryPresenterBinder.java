package com.bravebex.evry.presentation.downloadhistory;

import W.g_2;
import W.j_2;

import X.a_2;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the fragment's only presenter binding, so the returned list always holds exactly one
 * entry.
 */
public class DownloadHistoryPresenterBinder extends j_2<DownloadHistoryFragment> {
    @Override
    public List<a_2<DownloadHistoryFragment>> a() {
        List<a_2<DownloadHistoryFragment>> bindings = new ArrayList<>();
        bindings.add(new DownloadHistoryPresenterBinding());
        return bindings;
    }

    public class DownloadHistoryPresenterBinding extends a_2<DownloadHistoryFragment> {

        @Override
        public void a(DownloadHistoryFragment target, g_2 presenter) {
            // The cast must name the same class that is passed to super below, or the assignment
            // fails at run time.
            target.presenter = (DownloadHistoryPresenter) presenter;
        }

        public DownloadHistoryPresenterBinding() {
            // The name "presenter" matches the field assigned in a(); LOCAL with a null tag.
            super("presenter", PresenterType.LOCAL, null, DownloadHistoryPresenter.class);
        }

        @Override
        public g_2<?> e(DownloadHistoryFragment target) {
            return target.createPresenter();
        }
    }
}
