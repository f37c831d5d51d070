/*
 * Builds a new UserProfileInteractor on every get() call from ProfileRepository and
 * UserProfileRepository, then member-injects it. Building one ProfileInteractor therefore asks the
 * injector for ProfileRepository twice, and the injector's scoping decides whether both get the
 * same instance.
 */
package com.bravebex.evry.interactions.users.profile;

import javax.inject.Provider;

import injection.Injector;

public class UserProfileInteractorFactory implements Provider {
  private final Injector provider;

  public UserProfileInteractorFactory(Injector injector) {
    this.provider = injector;
  }

  @Override
  public Object get() {
    UserProfileInteractor result = new UserProfileInteractor(this.provider.getInstance(ProfileRepository.class), this.provider.getInstance(UserProfileRepository.class));
    this.provider.injectMembers(result);
    return result;
  }
}
