/*
 * Builds a new EditProfilePresenter on every get call. It takes the router, permissions, profile,
 * screens, avatar, scheduling, remote config and error handling dependencies from the injector,
 * passes them to the constructor in that order, and then runs member injection on the finished
 * object.
 */
package com.bravebex.evry.presentation.profile.editprofile;

import injection.Injector;
import javax.inject.Provider;
import routing.Router;

import com.bravebex.evry.interactions.users.avatar.AvatarInteractor;
import com.bravebex.evry.interactions.users.profile.UserProfileInteractor;
import com.bravebex.evry.navigation.ScreensInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;
import com.bravebex.evry.presentation.permissions.PermissionsInteractor;
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher;

import app.core.scheduling.SchedulerProvider;

// Creates an EditProfilePresenter from its dependencies and injects its members.
public class EditProfilePresenterProvider implements Provider {

  private final Injector injector;

  public EditProfilePresenterProvider(Injector injector) {
    this.injector = injector;
  }

  @Override
  public Object get() {
    // All eight dependencies are looked up again on each call; their order must match the
    // constructor's parameter list.
    EditProfilePresenter presenter =
        new EditProfilePresenter(injector.getInstance(Router.class),
            injector.getInstance(PermissionsInteractor.class),
            injector.getInstance(UserProfileInteractor.class),
            injector.getInstance(ScreensInteractor.class),
            injector.getInstance(AvatarInteractor.class),
            injector.getInstance(SchedulerProvider.class),
            injector.getInstance(RemoteConfigFetcher.class),
            injector.getInstance(ErrorHandler.class));
    // Member injection runs after construction, so anything it fills is still unset while the
    // constructor runs.
    injector.injectMembers(presenter);
    // Returned as Object because the raw Provider type is implemented.
    return presenter;
  }
}
