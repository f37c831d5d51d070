/*
 * Builds a new ProfileInteractor on every get() call from the injector's ProfileRepository and
 * UserProfileInteractor, then member-injects it. The avatar, screens and intent factories all
 * request this type.
 */
package com.bravebex.evry.interactions.users.profile;

import javax.inject.Provider;

import injection.Injector;

public class ProfileInteractorFactory implements Provider {
  private final Injector provider;

  public ProfileInteractorFactory(Injector injector) {
    this.provider = injector;
  }

  @Override
  public Object get() {
    ProfileInteractor result = new ProfileInteractor(this.provider.getInstance(ProfileRepository.class), this.provider.getInstance(UserProfileInteractor.class));
    this.provider.injectMembers(result);
    return result;
  }
}
