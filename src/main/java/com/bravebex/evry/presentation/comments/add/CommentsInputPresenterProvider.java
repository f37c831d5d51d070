/*
 * Builds a fresh CommentsInputPresenter on each get() call from nine injector-supplied
 * collaborators, given in the constructor's parameter order, and then performs member injection on
 * it before handing it back. As in CommentsPresenterProvider, the raw Provider interface makes
 * get() return Object, so callers must cast the result.
 */
package com.bravebex.evry.presentation.comments.add;

import com.bravebex.evry.interactions.auth.AuthBravebexInteractor;
import com.bravebex.evry.interactions.settings.SettingsInteractor;
import com.bravebex.evry.interactions.social.comments.draft.CommentDraftInteractor;
import com.bravebex.evry.interactions.system.startup.StartupInteractor;
import com.bravebex.evry.interactions.users.UserInteractor;
import com.bravebex.evry.navigation.ScreensInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

import app.core.scheduling.SchedulerProvider;

public class CommentsInputPresenterProvider implements javax.inject.Provider {
    private final injection.Injector injector;

    public CommentsInputPresenterProvider(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // A new presenter is made per call, so any state it keeps is not shared between separate
        // callers of this provider.
        CommentsInputPresenter commentsInputPresenter = new CommentsInputPresenter(
                injector.getInstance(routing.Router.class),
                injector.getInstance(UserInteractor.class),
                injector.getInstance(AuthBravebexInteractor.class),
                injector.getInstance(SettingsInteractor.class),
                injector.getInstance(StartupInteractor.class),
                injector.getInstance(CommentDraftInteractor.class),
                injector.getInstance(ScreensInteractor.class),
                injector.getInstance(SchedulerProvider.class),
                injector.getInstance(ErrorHandler.class)
        );
        // Members are injected after construction, so fields filled this way are unavailable
        // inside the constructor.
        injector.injectMembers(commentsInputPresenter);
        return commentsInputPresenter;
    }
}
