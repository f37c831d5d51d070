/*
 * Builds the result of ApplicationInfrastructureModule.provideUserActivitiesInteractor from two
 * dependencies resolved through the injector and returns it, failing instead of returning null.
 */
package com.bravebex.evry.di.modules;

import injection.Injector;
import location.LastLocationSource;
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
     // Arguments resolve left to right, so UserActivityRepository is fetched before LastLocationSource, both on
     // every call.
     Object instance = module.provideUserActivitiesInteractor(injector.getInstance(UserActivityRepository.class), injector.getInstance(LastLocationSource.class));
     // The factory keeps no reference to the result, so every get() asks the module again, and a
     // null answer stops with a NullPointerException.
     if (instance == null) throw new NullPointerException("Provider method returned null");
     return instance;
  }
}
