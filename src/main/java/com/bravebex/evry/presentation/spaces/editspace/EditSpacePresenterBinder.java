/*
 * Tells Moxy how to supply and attach the presenter for EditSpaceFragment. getPresenterFields
 * returns a single descriptor for the LOCAL field named presenter. Its providePresenter takes the
 * instance from the fragment's providePresenter method, and its bind writes it back into the
 * fragment.
 */
package com.bravebex.evry.presentation.spaces.editspace;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class EditSpacePresenterBinder extends PresenterBinder<EditSpaceFragment> {

    @Override
    public List<PresenterField<EditSpaceFragment>> getPresenterFields() {
        List<PresenterField<EditSpaceFragment>> binders = new ArrayList<>();
        binders.add(new EditSpacePresenterField());
        return binders;
    }

    public class EditSpacePresenterField extends PresenterField<EditSpaceFragment> {
        public EditSpacePresenterField() {
            super("presenter", PresenterType.LOCAL, null, EditSpacePresenter.class);
        }

        @Override
        public void bind(EditSpaceFragment target, MvpPresenter presenter) {
            // The cast and the direct write need the fragment's presenter field to be visible from
            // this package and able to hold an EditSpacePresenter.
            target.presenter = (EditSpacePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(EditSpaceFragment target) {
            return target.providePresenter();
        }
    }
}
