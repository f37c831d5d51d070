package com.bravebex.evry.di.modules;

import app.analytics.AdOfferRepository;
import app.analytics.EventLogger;
import injection.DependencyInjector;
import providers.InstanceProvider;

public class MaxBannersMediationInteractorFactory implements InstanceProvider {
  private final DependencyInjector injector;

  private final ApplicationInfrastructureModule module;
  public MaxBannersMediationInteractorFactory(ApplicationInfrastructureModule module, DependencyInjector injector) {
    this.injector = injector;
    this.module = module;
  }

  @Override
  public Object get() {
     // AdOfferRepository resolves before EventLogger; if either lookup throws, the module method
     // is never called.
     Object instance = module.provideMaxBannersMediationInteractor(injector.getInstance(AdOfferRepository.class), injector.getInstance(EventLogger.class));
     // Null from the module is rejected so callers can rely on a non-null instance.
     if (instance == null) throw new NullPointerException("Provider method returned null");
     return instance;
  }
}
