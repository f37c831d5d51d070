/*
 * Builds a FlexibleNavigationPresenter on each get call. Its eleven constructor arguments are
 * looked up from the injector in the order the constructor takes them. injectMembers then runs on
 * the finished presenter before it is returned.
 */
package com.bravebex.evry.presentation.navigation.flexible;

import com.bravebex.evry.interactions.auth.AuthBravebexInteractor;
import com.bravebex.evry.interactions.browser.tabs.BrowserTabsInteractor;
import com.bravebex.evry.interactions.settings.SettingsInteractor;
import com.bravebex.evry.interactions.social.events.UserEventsInteractor;
import com.bravebex.evry.navigation.ScreensInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher;

public class FlexibleNavigationPresenterProvider implements javax.inject.Provider
{
  private final injection.Injector injector;

  public FlexibleNavigationPresenterProvider(injection.Injector injector)
  {
    this.injector = injector;
  }

  /**
   * The raw Provider type makes get return Object, so callers must cast the result to
   * FlexibleNavigationPresenter.
   */
  @Override
  public Object get()
  {
    FlexibleNavigationPresenter presenter = new FlexibleNavigationPresenter(
        injector.getInstance(routing.Router.class),
        injector.getInstance(search.SearchEngineInteractor.class),
        injector.getInstance(BrowserTabsInteractor.class),
        injector.getInstance(UserEventsInteractor.class),
        injector.getInstance(AuthBravebexInteractor.class),
        injector.getInstance(ScreensInteractor.class),
        injector.getInstance(SettingsInteractor.class),
        injector.getInstance(RemoteConfigFetcher.class),
        injector.getInstance(app.core.scheduling.SchedulerProvider.class),
        injector.getInstance(NavigationPanelInteractor.class),
        injector.getInstance(ErrorHandler.class)
    );
    // Member injection comes after construction, so fields filled by injectMembers are not yet set
    // while the constructor runs.
    injector.injectMembers(presenter);
    return presenter;
  }
}
