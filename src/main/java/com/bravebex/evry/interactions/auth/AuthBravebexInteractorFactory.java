/*
 * Assembles an AuthBravebexInteractor by resolving each constructor argument from the Injector
 * held since construction, in the exact order the constructor declares its parameters. The
 * arguments cover the auth repository, scheduling, the phone auth manager and the permission
 * handler. They also include interactors and repositories for ad blocking, browser tabs and
 * history, events, comments, dives, earnings, offers, widgets, sources, redemption, and AI profile
 * and chat data. Once built, the interactor goes through member injection and is returned as a
 * plain Object.
 */
package com.bravebex.evry.interactions.auth;

import javax.inject.Provider;

import auth.PhoneAuthManager;
import auth.PermissionHandler;

import app.core.scheduling.SchedulerProvider;

import com.bravebex.evry.ai.magicchat.model.MagicChatRepository;
import com.bravebex.evry.ai.wizeuser.WizeProfileRepository;
import com.bravebex.evry.interactions.adblock.AdBlockInteractor;
import com.bravebex.evry.interactions.browser.history.BrowserHistoryInteractor;
import com.bravebex.evry.interactions.browser.tabs.BrowserTabsInteractor;
import com.bravebex.evry.interactions.coins.history.EarningHistoryInteractor;
import com.bravebex.evry.interactions.coins.redeem.RedeemInteractor;
import com.bravebex.evry.interactions.external.twitter.TwitterInteractor;
import com.bravebex.evry.interactions.feedcategories.FeedCategoriesInteractor;
import com.bravebex.evry.interactions.offers.OfferInteractor;
import com.bravebex.evry.interactions.social.comments.history.CommentsHistoryInteractor;
import com.bravebex.evry.interactions.social.dives.history.DivesHistoryClearer;
import com.bravebex.evry.interactions.social.events.UserEventsInteractor;
import com.bravebex.evry.interactions.social.sources.SourceInteractor;
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor;
import com.bravebex.evry.interactions.users.profile.ProfileInteractor;
import com.bravebex.evry.interactions.users.profile.UserProfileInteractor;

import injection.Injector;

/**
 * Provider for AuthBravebexInteractor, which takes twenty-one collaborators. get() builds a new
 * interactor on every call and caches nothing itself.
 */
public class AuthBravebexInteractorFactory implements Provider {
    /**
     * Set once by the constructor and used in get() both to look up the arguments and to run
     * member injection.
     */
    private final Injector injector;

    public AuthBravebexInteractorFactory(final Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Each lookup maps one to one onto a constructor parameter, so any change to the
        // AuthBravebexInteractor signature must be mirrored in this list.
        final AuthBravebexInteractor authBravebexInteractor = new AuthBravebexInteractor(
                injector.getInstance(AuthBravebexRepository.class),
                injector.getInstance(ProfileInteractor.class),
                injector.getInstance(SchedulerProvider.class),
                injector.getInstance(AdBlockInteractor.class),
                injector.getInstance(BrowserTabsInteractor.class),
                injector.getInstance(BrowserHistoryInteractor.class),
                injector.getInstance(UserEventsInteractor.class),
                injector.getInstance(UserProfileInteractor.class),
                injector.getInstance(CommentsHistoryInteractor.class),
                injector.getInstance(DivesHistoryClearer.class),
                injector.getInstance(EarningHistoryInteractor.class),
                injector.getInstance(OfferInteractor.class),
                injector.getInstance(TwitterInteractor.class),
                injector.getInstance(WidgetsInteractor.class),
                injector.getInstance(SourceInteractor.class),
                injector.getInstance(RedeemInteractor.class),
                injector.getInstance(WizeProfileRepository.class),
                injector.getInstance(MagicChatRepository.class),
                injector.getInstance(FeedCategoriesInteractor.class),
                injector.getInstance(PermissionHandler.class),
                injector.getInstance(PhoneAuthManager.class)
        );
        // Member injection runs only after the constructor returns, because it needs a live
        // instance. Any injected fields are therefore still unset while the constructor body runs.
        injector.injectMembers(authBravebexInteractor);
        return authBravebexInteractor;
    }
}
