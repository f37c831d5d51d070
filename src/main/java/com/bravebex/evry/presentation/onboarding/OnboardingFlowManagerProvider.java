/*
 * Builds an OnboardingFlowManager on each get call from eleven services fetched from the injector.
 * Among them are the router, the settings, network and startup interactors, and a scheduler
 * provider. The arguments follow the manager constructor's order, and injectMembers is applied to
 * the new object before it is returned.
 */
package com.bravebex.evry.presentation.onboarding;

import com.bravebex.evry.interactions.auth.AuthBravebexInteractor;
import com.bravebex.evry.interactions.offers.OfferInteractor;
import com.bravebex.evry.interactions.settings.SettingsInteractor;
import com.bravebex.evry.interactions.social.events.UserEventsInteractor;
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor;
import com.bravebex.evry.interactions.system.NetworkConnectivityMonitor;
import com.bravebex.evry.interactions.system.startup.StartupInteractor;
import com.bravebex.evry.navigation.ScreensInteractor;
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher;

public class OnboardingFlowManagerProvider implements javax.inject.Provider
{
  private final injection.Injector injector;

  public OnboardingFlowManagerProvider(injection.Injector injector)
  {
    this.injector = injector;
  }

  @Override
  public Object get()
  {
    // Each get returns a new manager. OnboardingAdBlockPresenterProvider also asks the injector
    // for an OnboardingFlowManager, and whether the two share one instance depends on how the
    // injector scopes it.
    OnboardingFlowManager manager = new OnboardingFlowManager(
        injector.getInstance(routing.Router.class),
        injector.getInstance(OfferInteractor.class),
        injector.getInstance(AuthBravebexInteractor.class),
        injector.getInstance(WidgetsInteractor.class),
        injector.getInstance(SettingsInteractor.class),
        injector.getInstance(NetworkConnectivityMonitor.class),
        injector.getInstance(StartupInteractor.class),
        injector.getInstance(ScreensInteractor.class),
        injector.getInstance(UserEventsInteractor.class),
        injector.getInstance(RemoteConfigFetcher.class),
        injector.getInstance(app.core.scheduling.SchedulerProvider.class)
    );
    injector.injectMembers(manager);
    return manager;
  }
}
