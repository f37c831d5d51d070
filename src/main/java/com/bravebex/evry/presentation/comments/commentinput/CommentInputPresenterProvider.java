/*
 * Supplies CommentInputPresenter instances through the untyped Provider interface, which is why
 * get() is declared to return Object. get() first resolves every constructor dependency from the
 * shared injector, then builds the presenter, then runs member injection on it before handing it
 * out. Nothing is cached here, so each call yields a new presenter. Whether the dependencies
 * themselves are shared between presenters depends on how the injector binds each class.
 */
package com.bravebex.evry.presentation.comments.commentinput;

import javax.inject.Provider;

import routing.Router;

import android.content.Context;

import com.bravebex.evry.ai.notes.model.NoteInteractor;
import com.bravebex.evry.interactions.auth.AuthBravebexInteractor;
import com.bravebex.evry.interactions.offers.OfferInteractor;
import com.bravebex.evry.interactions.settings.SettingsInteractor;
import com.bravebex.evry.interactions.social.comments.CommentsInteractor;
import com.bravebex.evry.interactions.social.comments.draft.CommentDraftInteractor;
import com.bravebex.evry.interactions.social.resources.ResourcesInteractor;
import com.bravebex.evry.interactions.system.startup.StartupInteractor;
import com.bravebex.evry.interactions.users.UserInteractor;
import com.bravebex.evry.interactions.users.profile.ProfileInteractor;
import com.bravebex.evry.navigation.ScreensInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher;
import com.bravebex.evry.services.referrals.ReferralManager;

import app.core.scheduling.SchedulerProvider;

import injection.Injector;

/**
 * Builds CommentInputPresenter from eighteen positional arguments, all taken from the injector.
 * Their order must track the constructor's parameter list exactly. AuthBravebexInteractor is
 * requested for two positions, and each position gets whatever the injector returns for that
 * class.
 */
public class CommentInputPresenterProvider implements Provider {
    /**
     * The same injector serves both the constructor lookups and injectMembers, so every dependency
     * of one presenter comes from one source.
     */
    private final Injector injector;

    public CommentInputPresenterProvider(Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Java evaluates these lookups left to right, resolving Router first and ErrorHandler
        // last, all before the constructor runs. If any lookup throws, the constructor is never
        // entered.
        CommentInputPresenter instance = new CommentInputPresenter(
                injector.getInstance(Router.class),
                injector.getInstance(Context.class),
                injector.getInstance(NoteInteractor.class),
                injector.getInstance(UserInteractor.class),
                injector.getInstance(OfferInteractor.class),
                injector.getInstance(ScreensInteractor.class),
                injector.getInstance(ProfileInteractor.class),
                injector.getInstance(AuthBravebexInteractor.class),
                injector.getInstance(SettingsInteractor.class),
                injector.getInstance(CommentsInteractor.class),
                injector.getInstance(ResourcesInteractor.class),
                injector.getInstance(CommentDraftInteractor.class),
                injector.getInstance(AuthBravebexInteractor.class),
                injector.getInstance(StartupInteractor.class),
                injector.getInstance(ReferralManager.class),
                injector.getInstance(SchedulerProvider.class),
                injector.getInstance(RemoteConfigFetcher.class),
                injector.getInstance(ErrorHandler.class)
        );

        // Runs only after construction, so anything injected here is not yet set while the
        // presenter's constructor executes.
        injector.injectMembers(instance);
        return instance;
    }
}
