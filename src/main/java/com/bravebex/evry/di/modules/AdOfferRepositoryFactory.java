package com.bravebex.evry.di.modules;

import injection.Injector;
import location.LocationRepository2;
import javax.inject.Provider;
import useractivity.UserActivityRepository;

public class AdOfferRepositoryFactory implements Provider {
  private final Injector injector;

  private final ApplicationInfrastructureModule module;
  public AdOfferRepositoryFactory(ApplicationInfrastructureModule module, Injector injector) {
    this.injector = injector;
    this.module = module;
  }

  @Override
  public Object get() {
     // Arguments resolve left to right, so UserActivityRepository is fetched before LocationRepository2, both on
     // every call.
     Object instance = module.provideUserActivitiesInteractor(injector.getInstance(UserActivityRepository.class), injector.getInstance(LocationRepository2.class));
     // A null result from the module throws here, so callers never receive null.
     if (instance == null) throw new NullPointerException("Provider method returned null");
     return instance;
  }
}
