/*
 * Creates an EditProfilePhotoMenuPresenter from a Router and an ErrorHandler taken from the
 * injector, then runs member injection on it. get returns a new instance on every call.
 */
package com.bravebex.evry.presentation.profile.editprofile.menu;

import routing.Router;

import com.bravebex.evry.presentation.base.ErrorHandler;

import injection.Injector;

import javax.inject.Provider;

public class EditProfilePhotoMenuPresenterProvider implements Provider {
    private final Injector injector;

    public EditProfilePhotoMenuPresenterProvider(Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        EditProfilePhotoMenuPresenter presenter =
                new EditProfilePhotoMenuPresenter(
                        injector.getInstance(Router.class),
                        injector.getInstance(ErrorHandler.class)
                );

        // Runs after the constructor, so members it sets are unavailable inside the constructor.
        injector.injectMembers(presenter);
        return presenter;
    }
}
