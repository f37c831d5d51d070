/*
 * Creates a NavigationPanelInteractor from the injector's SettingsInteractor and
 * RemoteConfigFetcher on each get call. It then runs injectMembers on the interactor and returns
 * it typed as Object.
 */
package com.bravebex.evry.presentation.navigation.flexible;

import com.bravebex.evry.interactions.settings.SettingsInteractor;
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher;

public class NavigationPanelInteractorProvider implements javax.inject.Provider
{
  private final injection.Injector injector;

  public NavigationPanelInteractorProvider(injection.Injector injector)
  {
    this.injector = injector;
  }

  @Override
  public Object get()
  {
    NavigationPanelInteractor interactor = new NavigationPanelInteractor(
        injector.getInstance(SettingsInteractor.class),
        injector.getInstance(RemoteConfigFetcher.class)
    );
    // Runs after the constructor, so injected members are unavailable inside it.
    injector.injectMembers(interactor);
    return interactor;
  }
}
