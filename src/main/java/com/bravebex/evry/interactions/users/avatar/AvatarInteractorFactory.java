/*
 * Builds a new AvatarInteractor on every get() call from the injector's ProfileInteractor,
 * AvatarRepository and Context, then runs member injection on it before returning it.
 */
package com.bravebex.evry.interactions.users.avatar;

import javax.inject.Provider;

import android.content.Context;

import com.bravebex.evry.interactions.users.profile.ProfileInteractor;

import injection.Injector;

public class AvatarInteractorFactory implements Provider {
  private final Injector provider;

  public AvatarInteractorFactory(Injector injector) {
    this.provider = injector;
  }

  @Override
  public Object get() {
    AvatarInteractor result = new AvatarInteractor(this.provider.getInstance(ProfileInteractor.class), this.provider.getInstance(AvatarRepository.class), this.provider.getInstance(Context.class));
    // Member injection runs only after the constructor has taken its three arguments, so any
    // injected members are set before the caller gets the object.
    this.provider.injectMembers(result);
    return result;
  }
}
