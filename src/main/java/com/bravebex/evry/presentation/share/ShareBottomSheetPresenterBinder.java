/*
 * Supplies the MVP library with the presenter wiring for ShareBottomSheetFragment.
 * getPresenterFields builds a new list on each call, holding a single SharePresenterBinding. That
 * binding declares a LOCAL presenter tagged "presenter" of class SharePresenter, with no id. The
 * library obtains the presenter from providePresenter, which defers to the fragment's
 * createPresenter, and then passes it to bind.
 */
package com.bravebex.evry.presentation.share;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class ShareBottomSheetPresenterBinder
        extends PresenterBinder<ShareBottomSheetFragment> {

    @Override
    public List<PresenterField<ShareBottomSheetFragment>> getPresenterFields() {
        final List<PresenterField<ShareBottomSheetFragment>> presenters = new ArrayList<>();
        presenters.add(new SharePresenterBinding());
        return presenters;
    }

    public class SharePresenterBinding extends PresenterField<ShareBottomSheetFragment> {

        public SharePresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, SharePresenter.class);
        }

        @Override
        public void bind(final ShareBottomSheetFragment target, final MvpPresenter presenter) {
            // The cast throws ClassCastException if the library hands over a presenter that is not
            // a SharePresenter.
            target.presenter = (SharePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(final ShareBottomSheetFragment target) {
            return target.createPresenter();
        }
    }
}
