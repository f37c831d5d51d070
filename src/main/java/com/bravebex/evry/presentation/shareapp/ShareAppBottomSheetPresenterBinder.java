/*
 * Tells the MVP library how to give ShareAppBottomSheetFragment its presenter. getPresenterFields
 * returns a new single-element list on each call. The one binding in it names a LOCAL presenter
 * with tag "presenter", a null id and class ShareAppBottomSheetPresenter. The library gets the
 * instance from providePresenter, which calls the fragment's createPresenter, and then passes it
 * to bind.
 */
package com.bravebex.evry.presentation.shareapp;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class ShareAppBottomSheetPresenterBinder
        extends PresenterBinder<ShareAppBottomSheetFragment> {

    @Override
    public List<PresenterField<ShareAppBottomSheetFragment>> getPresenterFields() {
        final List<PresenterField<ShareAppBottomSheetFragment>> presenters = new ArrayList<>();
        presenters.add(new ShareAppPresenterBinding());
        return presenters;
    }

    public class ShareAppPresenterBinding extends PresenterField<ShareAppBottomSheetFragment> {

        public ShareAppPresenterBinding() {
            super("presenter",
                  PresenterType.LOCAL,
                  null,
                  ShareAppBottomSheetPresenter.class);
        }

        @Override
        public void bind(final ShareAppBottomSheetFragment target,
                      final MvpPresenter presenter) {
            // The cast fails with ClassCastException for any other presenter class, and it
            // overwrites whatever the fragment's field held before.
            target.presenter = (ShareAppBottomSheetPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(final ShareAppBottomSheetFragment target) {
            return target.createPresenter();
        }
    }
}
