/*
 * Supplies the result of ApplicationInfrastructureModule.provideBannersInteractor, built from an
 * AdOfferRepository and an EventLogger fetched through the injector.
 */
package com.bravebex.evry.di.modules;

import app.analytics.AdOfferRepository;
import app.analytics.EventLogger;
import injection.Injector;
import javax.inject.Provider;

public class MaxBannersMediationInteractorFactory implements Provider {
  private final Injector injector;

  private final ApplicationInfrastructureModule module;
  public MaxBannersMediationInteractorFactory(ApplicationInfrastructureModule module, Injector injector) {
    this.injector = injector;
    this.module = module;
  }

  @Override
  public Object get() {
     // The repository lookup runs before the logger lookup because arguments evaluate left to
     // right, and both repeat on every get().
     Object instance = module.provideBannersInteractor(injector.getInstance(AdOfferRepository.class), injector.getInstance(EventLogger.class));
     // A null result raises NullPointerException.
     if (instance == null) throw new NullPointerException("Provider method returned null");
     return instance;
  }
}
