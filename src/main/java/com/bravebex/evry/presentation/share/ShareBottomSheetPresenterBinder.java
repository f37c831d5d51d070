package com.bravebex.evry.presentation.share;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the presenter bindings for ShareBottomSheetFragment. There is exactly one.
 */
public class ShareBottomSheetPresenterBinder
        extends W.j_2<ShareBottomSheetFragment> {

    @Override
    public List<X.a_2<ShareBottomSheetFragment>> a() {
        final List<X.a_2<ShareBottomSheetFragment>> presenters = new ArrayList<>();
        presenters.add(new SharePresenterBinding());
        return presenters;
    }

    public class SharePresenterBinding extends X.a_2<ShareBottomSheetFragment> {

        public SharePresenterBinding() {
            // The tag "presenter" matches the name of the fragment field that a() assigns.
            super("presenter", PresenterType.LOCAL, null, SharePresenter.class);
        }

        @Override
        public void a(final ShareBottomSheetFragment target, final W.g_2 presenter) {
            // The cast throws ClassCastException if the presenter passed in is not a
            // SharePresenter.
            target.presenter = (SharePresenter) presenter;
        }

        @Override
        public W.g_2<?> e(final ShareBottomSheetFragment target) {
            // The fragment's own createPresenter decides which instance is used.
            return target.createPresenter();
        }
    }
}
