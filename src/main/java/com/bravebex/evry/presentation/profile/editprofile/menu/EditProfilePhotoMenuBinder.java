/*
 * Wires EditProfilePhotoMenuFragment to its EditProfilePhotoMenuPresenter. getPresenterFields
 * lists a single binding. Its providePresenter asks the fragment for a new presenter, and its bind
 * stores the presenter the framework keeps into the fragment's presenter field.
 */
package com.bravebex.evry.presentation.profile.editprofile.menu;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;


import com.arellomobile.mvp.presenter.PresenterField;

public class EditProfilePhotoMenuBinder extends PresenterBinder<EditProfilePhotoMenuFragment> {
    @Override
    public List<PresenterField<EditProfilePhotoMenuFragment>> getPresenterFields() {
        List<PresenterField<EditProfilePhotoMenuFragment>> bindings = new ArrayList<>();

        bindings.add(new EditProfilePhotoMenuPresenterBinding());
        return bindings;
    }

    public class EditProfilePhotoMenuPresenterBinding extends PresenterField<EditProfilePhotoMenuFragment> {
        public EditProfilePhotoMenuPresenterBinding() {
            // Uses the tag "presenter", LOCAL type and a null id; the class passed here must be
            // the type bind casts to.
            super("presenter", PresenterType.LOCAL, null, EditProfilePhotoMenuPresenter.class);
        }

        @Override
        public void bind(EditProfilePhotoMenuFragment target, MvpPresenter presenter) {
            target.presenter = (EditProfilePhotoMenuPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(EditProfilePhotoMenuFragment target) {
            // Here the fragment's factory method is providePresenter, whereas the crop and
            // full-screen binders call createPresenter.
            return target.providePresenter();
        }
    }
}
