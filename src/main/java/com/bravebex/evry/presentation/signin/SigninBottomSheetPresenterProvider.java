/*
 * Assembles a SigninBottomSheetPresenter for the MVP library. get fetches each constructor
 * dependency from the injector by class, builds the presenter, runs member injection on it and
 * returns it. The result is a new presenter on every call.
 */
package com.bravebex.evry.presentation.signin;

import javax.inject.Provider;

import routing.Router;

import android.content.Context;

import app.analytics.ActionTracker;
import app.core.scheduling.SchedulerProvider;

import auth.GoogleSignInProvider;
import auth.PermissionHandler;

import com.bravebex.evry.ai.wizeuser.WizeProfileInteractor;
import com.bravebex.evry.interactions.auth.AuthBravebexInteractor;
import com.bravebex.evry.interactions.coins.redeem.RedeemInteractor;
import com.bravebex.evry.interactions.notifications.NotificationsInteractor;
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor;
import com.bravebex.evry.navigation.ScreensInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;
import com.bravebex.evry.presentation.permissions.PermissionsInteractor;
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher;

public class SigninBottomSheetPresenterProvider implements Provider {
  /**
   * The injector supplied at construction is used for both the constructor arguments and the
   * member injection in get.
   */
  private final injection.Injector injector;

  public SigninBottomSheetPresenterProvider(injection.Injector injector) {
    this.injector = injector;
  }

  @Override
  public Object get() {
    // Fifteen arguments are fetched by class in the exact order the constructor declares them.
    // Among them is an Android Context, so the injector must be able to supply one alongside the
    // interactors, the sign-in providers and the ErrorHandler. Reordering these calls would pass
    // values to the wrong parameters wherever the types allow it to compile.
    SigninBottomSheetPresenter presenter = new SigninBottomSheetPresenter(this.injector.getInstance(Router.class), this.injector.getInstance(ActionTracker.class), this.injector.getInstance(Context.class), this.injector.getInstance(SchedulerProvider.class), this.injector.getInstance(RedeemInteractor.class), this.injector.getInstance(AuthBravebexInteractor.class), this.injector.getInstance(WizeProfileInteractor.class), this.injector.getInstance(WidgetsInteractor.class), this.injector.getInstance(PermissionHandler.class), this.injector.getInstance(GoogleSignInProvider.class), this.injector.getInstance(PermissionsInteractor.class), this.injector.getInstance(NotificationsInteractor.class), this.injector.getInstance(ScreensInteractor.class), this.injector.getInstance(RemoteConfigFetcher.class), this.injector.getInstance(ErrorHandler.class));
    // Member injection runs only after the constructor has finished, so injected fields are set
    // before the presenter is returned.
    this.injector.injectMembers(presenter);
    return presenter;
  }
}
