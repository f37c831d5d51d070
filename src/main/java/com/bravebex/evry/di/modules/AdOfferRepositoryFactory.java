package com.bravebex.evry.di.modules;

import ads.AdsApi;
import injection.DependencyInjector;
import location.LocationRepository;
import providers.InstanceProvider;

public class AdOfferRepositoryFactory implements InstanceProvider {
  private final DependencyInjector injector;

  private final ApplicationInfrastructureModule module;
  public AdOfferRepositoryFactory(ApplicationInfrastructureModule module, DependencyInjector injector) {
    this.injector = injector;
    this.module = module;
  }

  @Override
  public Object get() {
     // Arguments resolve left to right, so AdsApi is fetched before LocationRepository, both on
     // every call.
     Object instance = module.provideAdOfferRepository(injector.getInstance(AdsApi.class), injector.getInstance(LocationRepository.class));
     // A null result from the module throws here, so callers never receive null.
     if (instance == null) throw new NullPointerException("Provider method returned null");
     return instance;
  }
}
