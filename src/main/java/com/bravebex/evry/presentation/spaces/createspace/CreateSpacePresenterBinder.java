/*
 * Tells the Moxy framework how to supply and attach the presenter for CreateSpaceFragment.
 * getPresenterFields returns a single descriptor for the LOCAL field named presenter. Its
 * providePresenter asks the fragment's createPresenter method for the instance, and its bind
 * writes that instance back into the fragment.
 */
package com.bravebex.evry.presentation.spaces.createspace;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class CreateSpacePresenterBinder extends PresenterBinder<CreateSpaceFragment> {
    @Override
    public List<PresenterField<CreateSpaceFragment>> getPresenterFields() {
        List<PresenterField<CreateSpaceFragment>> binders = new ArrayList<>();
        binders.add(new CreateSpacePresenterField());
        return binders;
    }

    public class CreateSpacePresenterField extends PresenterField<CreateSpaceFragment> {
        public CreateSpacePresenterField() {
            super("presenter", PresenterType.LOCAL, null, CreateSpacePresenter.class);
        }

        @Override
        public void bind(CreateSpaceFragment target, MvpPresenter presenter) {
            // The cast and the direct field write need the fragment's presenter field to be
            // visible from this package and able to hold a CreateSpacePresenter.
            target.presenter = (CreateSpacePresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CreateSpaceFragment target) {
            return target.createPresenter();
        }
    }
}
