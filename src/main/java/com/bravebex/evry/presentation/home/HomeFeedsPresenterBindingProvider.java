/*
 * Binds a HomeFeedsPresenter into HomeFeedsFragment for the MVP library. getPresenterFields
 * returns a single field named presenter, declared LOCAL with no tag. providePresenter gets the
 * instance from the fragment's createPresenter. bind then casts whatever presenter it is handed
 * and writes it into the fragment's presenter field.
 */
package com.bravebex.evry.presentation.home;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;


public class HomeFeedsPresenterBindingProvider extends PresenterBinder<HomeFeedsFragment> {
    @Override
    public List<PresenterField<HomeFeedsFragment>> getPresenterFields() {
        final List<PresenterField<HomeFeedsFragment>> binders = new ArrayList<>();
        binders.add(new PresenterBinding());
        return binders;
    }

    public class PresenterBinding extends PresenterField<HomeFeedsFragment> {
        public PresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, HomeFeedsPresenter.class);
        }

        @Override
        public void bind(HomeFeedsFragment view, MvpPresenter presenter) {
            // The cast succeeds only for a HomeFeedsPresenter, which is what providePresenter
            // supplies through createPresenter.
            view.presenter = (HomeFeedsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(HomeFeedsFragment view) {
            return view.createPresenter();
        }
    }
}
