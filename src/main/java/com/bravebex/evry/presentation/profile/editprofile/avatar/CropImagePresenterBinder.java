/*
 * Connects CropImageFragment to its CropImagePresenter for the MVP framework. getPresenterFields
 * reports one binding. The framework asks that binding for a presenter when it needs a new one and
 * then hands the kept instance back through bind.
 */
package com.bravebex.evry.presentation.profile.editprofile.avatar;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import com.arellomobile.mvp.presenter.PresenterField;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;


public class CropImagePresenterBinder extends PresenterBinder<CropImageFragment> {
    @Override
    public List<PresenterField<CropImageFragment>> getPresenterFields() {
        List<PresenterField<CropImageFragment>> bindings = new ArrayList<>();

        bindings.add(new CropImagePresenterBinding());
        return bindings;
    }

    public class CropImagePresenterBinding extends PresenterField<CropImageFragment> {
        public CropImagePresenterBinding() {
            // Uses the tag "presenter", LOCAL type and no presenter id; the class given here must
            // match the cast in bind.
            super("presenter", PresenterType.LOCAL, null, CropImagePresenter.class);
        }

        @Override
        public void bind(CropImageFragment target, MvpPresenter presenter) {
            // The cast throws ClassCastException if the framework passes a presenter of another
            // class.
            target.presenter = (CropImagePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CropImageFragment target) {
            return target.createPresenter();
        }
    }
}
