/*
 * Binds FullScreenImageFragment to a FullScreenImagePresenter through the single PresenterField in
 * getPresenterFields. When the framework has no presenter for the tag, that field gets a new one
 * from the fragment's createPresenter. bind then writes the kept presenter into the fragment's
 * presenter field.
 */
package com.bravebex.evry.presentation.profile.fullscreen;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import com.arellomobile.mvp.presenter.PresenterField;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;


public class FullScreenImagePresenterBinder extends PresenterBinder<FullScreenImageFragment> {
    @Override
    public List<PresenterField<FullScreenImageFragment>> getPresenterFields() {
        List<PresenterField<FullScreenImageFragment>> bindings = new ArrayList<>();

        bindings.add(new FullScreenImagePresenterBinding());
        return bindings;
    }

    public class FullScreenImagePresenterBinding extends PresenterField<FullScreenImageFragment> {
        public FullScreenImagePresenterBinding() {
            // The presenter class given here must be the type bind casts to; otherwise bind throws
            // ClassCastException.
            super("presenter", PresenterType.LOCAL, null, FullScreenImagePresenter.class);
        }

        @Override
        public void bind(FullScreenImageFragment target, MvpPresenter presenter) {
            target.presenter = (FullScreenImagePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(FullScreenImageFragment target) {
            return target.createPresenter();
        }
    }
}
