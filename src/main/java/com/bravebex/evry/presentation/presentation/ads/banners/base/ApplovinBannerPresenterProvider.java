/*
 * Builds a new ApplovinBannerPresenter on every get call, taking its three constructor
 * dependencies from the injector and then running member injection on it.
 */
package com.bravebex.evry.presentation.presentation.ads.banners.base;

import injection.Injector;
import javax.inject.Provider;

import app.core.scheduling.SchedulerProvider;

import com.bravebex.evry.presentation.base.ErrorHandler;
import com.bravebex.money.mediation.banners.MaxBannersMediationInteractor;

// Creates an ApplovinBannerPresenter from its dependencies and injects its members.
public class ApplovinBannerPresenterProvider implements Provider {

  private final Injector injector;

  public ApplovinBannerPresenterProvider(Injector injector) {
    this.injector = injector;
  }

  @Override
  public Object get() {
    // Dependencies are looked up on each call, in the constructor's argument order.
    ApplovinBannerPresenter presenter =
        new ApplovinBannerPresenter(injector.getInstance(MaxBannersMediationInteractor.class),
            injector.getInstance(SchedulerProvider.class),
            injector.getInstance(ErrorHandler.class));
    // Member injection runs after construction, so anything it fills is still unset while the
    // constructor runs.
    injector.injectMembers(presenter);
    return presenter;
  }
}
