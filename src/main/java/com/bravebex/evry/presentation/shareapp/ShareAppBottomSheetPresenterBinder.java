package com.bravebex.evry.presentation.shareapp;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the presenter bindings for ShareAppBottomSheetFragment. There is exactly one.
 */
public class ShareAppBottomSheetPresenterBinder
        extends W.j_2<ShareAppBottomSheetFragment> {

    @Override
    public List<X.a_2<ShareAppBottomSheetFragment>> a() {
        final List<X.a_2<ShareAppBottomSheetFragment>> presenters = new ArrayList<>();
        presenters.add(new ShareAppPresenterBinding());
        return presenters;
    }

    public class ShareAppPresenterBinding extends X.a_2<ShareAppBottomSheetFragment> {

        public ShareAppPresenterBinding() {
            // The tag "presenter" matches the name of the fragment field that a() assigns.
            super("presenter",
                  PresenterType.LOCAL,
                  null,
                  ShareAppBottomSheetPresenter.class);
        }

        @Override
        public void a(final ShareAppBottomSheetFragment target,
                      final W.g_2 presenter) {
            // The cast throws ClassCastException unless the presenter passed in is a
            // ShareAppBottomSheetPresenter.
            target.presenter = (ShareAppBottomSheetPresenter) presenter;
        }

        @Override
        public W.g_2<?> e(final ShareAppBottomSheetFragment target) {
            // The fragment's own createPresenter decides which instance is used.
            return target.createPresenter();
        }
    }
}
