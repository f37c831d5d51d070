/*
 * Builds SearchPresenter instances for dependency injection. Each get call asks the Injector for
 * every constructor dependency, constructs a new presenter, then lets the injector fill the
 * presenter's injectable members before returning it. The Injector is the only state; it is set
 * once in the constructor and used by every call. Dependencies are fetched in argument order, so
 * the list has to follow SearchPresenter's constructor parameters exactly.
 */
package com.bravebex.evry.presentation.search2;

import routing.Router;
import injection.Injector;
import javax.inject.Provider;

import android.content.Context;

import ads.AdsMediationInteractor;
import app.analytics.ActionTracker;
import app.core.scheduling.SchedulerProvider;
import com.bravebex.evry.googlesearch.GoogleSearchService;
import com.bravebex.evry.interactions.auth.AuthBravebexInteractor;
import com.bravebex.evry.interactions.browser.history.BrowserHistoryInteractor;
import com.bravebex.evry.interactions.offers.OfferInteractor;
import com.bravebex.evry.interactions.search.suggestions.SuggestionsInteractor;
import com.bravebex.evry.interactions.settings.SettingsInteractor;
import com.bravebex.evry.interactions.social.sources.SourceInteractor;
import com.bravebex.evry.interactions.social.spaces.SpacesInteractor;
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor;
import com.bravebex.evry.interactions.system.ClipboardInteractor;
import com.bravebex.evry.interactions.users.profile.ProfileInteractor;
import com.bravebex.evry.interactions.users.profile.UserProfileInteractor;
import com.bravebex.evry.navigation.ScreensInteractor;
import com.bravebex.evry.presentation.achevements.congrats.UserMessagePresenter2;
import com.bravebex.evry.presentation.base.ErrorHandler;
import com.bravebex.evry.presentation.navigation.flexible.NavigationPanelInteractor;
import com.bravebex.evry.presentation.permissions.PermissionsInteractor;
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher;
import search.SearchEngineInteractor;
import useractivity.OfferActivityTracker;

public class SearchPresenterProvider implements Provider{

    /**
     * The source of every dependency. It is final, so one provider always resolves against the
     * same injector.
     */
    private final Injector injector;

    public SearchPresenterProvider(final Injector injector) {
        this.injector = injector;
    }

    /**
     * Returns Object because the class implements the raw Provider type, so callers receive a
     * SearchPresenter typed as Object and must cast it.
     */
    @Override
    public Object get() {
        // Twenty-five arguments are resolved one by one, in the order of SearchPresenter's
        // constructor, so adding, removing or reordering a parameter there needs the same change
        // here. Arguments are evaluated before the constructor runs, so if any getInstance call
        // throws, no presenter is built.
        SearchPresenter mvpPresenter = new SearchPresenter(
            injector.getInstance(WidgetsInteractor.class),
            injector.getInstance(SourceInteractor.class),
            injector.getInstance(SuggestionsInteractor.class),
            injector.getInstance(BrowserHistoryInteractor.class),
            injector.getInstance(RemoteConfigFetcher.class),
            injector.getInstance(SearchEngineInteractor.class),
            injector.getInstance(NavigationPanelInteractor.class),
            injector.getInstance(PermissionsInteractor.class),
            injector.getInstance(SettingsInteractor.class),
            injector.getInstance(ClipboardInteractor.class),
            injector.getInstance(GoogleSearchService.class),
            injector.getInstance(OfferInteractor.class),
            injector.getInstance(AdsMediationInteractor.class),
            injector.getInstance(OfferActivityTracker.class),
            injector.getInstance(SpacesInteractor.class),
            injector.getInstance(ActionTracker.class),
            injector.getInstance(Router.class),
            injector.getInstance(Context.class),
            injector.getInstance(UserProfileInteractor.class),
            injector.getInstance(ProfileInteractor.class),
            injector.getInstance(ScreensInteractor.class),
            injector.getInstance(AuthBravebexInteractor.class),
            injector.getInstance(UserMessagePresenter2.class),
            injector.getInstance(SchedulerProvider.class),
            injector.getInstance(ErrorHandler.class)
        );
        // Member injection happens after construction, so the presenter's constructor cannot yet
        // use the members filled here. The returned presenter has both its constructor
        // dependencies and its injected members in place.
        injector.injectMembers(mvpPresenter);
        return mvpPresenter;
    }
}
