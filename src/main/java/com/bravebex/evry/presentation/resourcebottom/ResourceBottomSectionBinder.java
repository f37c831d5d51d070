/*
 * Tells the MVP library how to fill the presenter field of ResourceBottomSectionLayout.
 * getPresenterFields reports one field description. That field's providePresenter asks the layout
 * to create the presenter, and its bind stores the presenter back on the layout.
 */
package com.bravebex.evry.presentation.resourcebottom;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class ResourceBottomSectionBinder extends PresenterBinder<ResourceBottomSectionLayout> {

    @Override
    public List<PresenterField<ResourceBottomSectionLayout>> getPresenterFields() {
        final List<PresenterField<ResourceBottomSectionLayout>> arr = new ArrayList<>();

        arr.add(new ResourceBottomSectionPresenterField());

        return arr;
    }

    public class ResourceBottomSectionPresenterField
            extends PresenterField<ResourceBottomSectionLayout> {

        public ResourceBottomSectionPresenterField() {
            super("presenter", PresenterType.LOCAL, null, ResourceBottomSectionPresenter.class);
        }

        @Override
        public void bind(final ResourceBottomSectionLayout target, final MvpPresenter presenter) {
            // The cast throws ClassCastException for any presenter that is not a
            // ResourceBottomSectionPresenter.
            target.presenter = (ResourceBottomSectionPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(final ResourceBottomSectionLayout target) {
            return target.createPresenter();
        }
    }
}
