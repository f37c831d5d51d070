/*
 * Builds a new WebsiteFeedPresenter on each get() call by pulling its eighteen constructor
 * dependencies from the Injector. It then asks the injector to fill any injectable members of the
 * new instance. The injector is held from construction and shared by every call. Nothing is
 * cached, so a caller that needs a single presenter must keep the returned object itself.
 */
package com.bravebex.evry.presentation.home.feed.website;

import injection.Injector;
import javax.inject.Provider;
import routing.Router;

import com.bravebex.evry.ai.wizeuser.WizeProfileInteractor;
import com.bravebex.evry.interactions.adblock.AdBlockInteractor;
import com.bravebex.evry.interactions.auth.AuthBravebexInteractor;
import com.bravebex.evry.interactions.offers.OfferInteractor;
import com.bravebex.evry.interactions.settings.SettingsInteractor;
import com.bravebex.evry.interactions.social.resources.ResourcesInteractor;
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor;
import com.bravebex.evry.interactions.users.profile.UserProfileInteractor;
import com.bravebex.evry.navigation.ScreensInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;
import com.bravebex.evry.presentation.middlemenu.MiddleMenuInteractor;
import com.bravebex.evry.presentation.navigation.flexible.NavigationPanelInteractor;
import com.bravebex.evry.presentation.sources.ai.tickers.model.TickerService;
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher;

import app.analytics.ActionTracker;
import app.core.scheduling.SchedulerProvider;
import search.SearchEngineInteractor;

public class WebsiteFeedPresenterProvider implements Provider {
  private final Injector injector;

  public WebsiteFeedPresenterProvider(Injector injector) {
    this.injector = injector;
  }

  @Override public Object get() {
    // Arguments are resolved in the presenter constructor's parameter order, each looked up by its
    // class. Adding, removing or reordering a constructor parameter needs the same change here.
    WebsiteFeedPresenter presenter = new WebsiteFeedPresenter(
        injector.getInstance(Router.class),
        injector.getInstance(TickerService.class),
        injector.getInstance(OfferInteractor.class),
        injector.getInstance(WidgetsInteractor.class),
        injector.getInstance(AdBlockInteractor.class),
        injector.getInstance(ScreensInteractor.class),
        injector.getInstance(SettingsInteractor.class),
        injector.getInstance(ResourcesInteractor.class),
        injector.getInstance(MiddleMenuInteractor.class),
        injector.getInstance(WizeProfileInteractor.class),
        injector.getInstance(UserProfileInteractor.class),
        injector.getInstance(AuthBravebexInteractor.class),
        injector.getInstance(SearchEngineInteractor.class),
        injector.getInstance(NavigationPanelInteractor.class),
        injector.getInstance(ActionTracker.class),
        injector.getInstance(SchedulerProvider.class),
        injector.getInstance(RemoteConfigFetcher.class),
        injector.getInstance(ErrorHandler.class));
    // Member injection runs after the constructor returns, so injected members are not yet set
    // while the constructor body runs.
    injector.injectMembers(presenter);
    return presenter;
  }
}
