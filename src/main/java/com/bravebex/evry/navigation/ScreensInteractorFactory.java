/*
 * Builds a new ScreensInteractor on every get() call from six injector-supplied dependencies,
 * among them Router, ProfileInteractor, SettingsInteractor and SchedulerProvider, then
 * member-injects it. IntentManagerFactory requests this type.
 */
package com.bravebex.evry.navigation;

import javax.inject.Provider;

import routing.Router;

import app.core.scheduling.SchedulerProvider;

import com.bravebex.evry.interactions.settings.SettingsInteractor;
import com.bravebex.evry.interactions.users.profile.ProfileInteractor;
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher;

import injection.Injector;

import search.SearchEngineInteractor;

public class ScreensInteractorFactory implements Provider {
  private final Injector provider;

  public ScreensInteractorFactory(Injector injector) {
    this.provider = injector;
  }

  @Override
  public Object get() {
    // Router is requested without a qualifier, although NavigationModule offers two Router
    // sources, getCicerone and getDefaultBrowserCicerone. The injector's bindings decide which one
    // arrives here.
    ScreensInteractor result = new ScreensInteractor(this.provider.getInstance(Router.class), this.provider.getInstance(ProfileInteractor.class), this.provider.getInstance(SettingsInteractor.class), this.provider.getInstance(SearchEngineInteractor.class), this.provider.getInstance(RemoteConfigFetcher.class), this.provider.getInstance(SchedulerProvider.class));
    this.provider.injectMembers(result);
    return result;
  }
}
