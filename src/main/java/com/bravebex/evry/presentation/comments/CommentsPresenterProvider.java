/*
 * Creates a new CommentsPresenter on every get() call by fetching thirteen collaborators from the
 * injector and passing them in the constructor's parameter order, then lets the injector fill the
 * presenter's injectable members. The result is returned as Object because the class implements
 * the raw javax.inject.Provider, so callers must cast it.
 */
package com.bravebex.evry.presentation.comments;

import routing.Router;

import com.bravebex.evry.ai.notes.model.NoteInteractor;
import com.bravebex.evry.interactions.auth.AuthBravebexInteractor;
import com.bravebex.evry.interactions.social.comments.CommentsInteractor;
import com.bravebex.evry.interactions.social.comments.draft.CommentDraftInteractor;
import com.bravebex.evry.interactions.system.ClipboardInteractor;
import com.bravebex.evry.interactions.users.profile.ProfileInteractor;
import com.bravebex.evry.interactions.users.profile.UserProfileInteractor;
import com.bravebex.evry.navigation.ScreensInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;
import com.bravebex.evry.services.referrals.ReferralManager;

import app.injection.RssFeedSource;

import app.core.scheduling.SchedulerProvider;

public class CommentsPresenterProvider implements javax.inject.Provider {
    private final injection.Injector injector;

    public CommentsPresenterProvider(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // The argument order must follow the CommentsPresenter constructor; adding a collaborator
        // there means adding its getInstance lookup at the same position here.
        CommentsPresenter commentsPresenter = new CommentsPresenter(
                injector.getInstance(Router.class),
                injector.getInstance(NoteInteractor.class),
                injector.getInstance(RssFeedSource.class),
                injector.getInstance(ScreensInteractor.class),
                injector.getInstance(ProfileInteractor.class),
                injector.getInstance(CommentsInteractor.class),
                injector.getInstance(AuthBravebexInteractor.class),
                injector.getInstance(ClipboardInteractor.class),
                injector.getInstance(UserProfileInteractor.class),
                injector.getInstance(CommentDraftInteractor.class),
                injector.getInstance(ReferralManager.class),
                injector.getInstance(SchedulerProvider.class),
                injector.getInstance(ErrorHandler.class)
        );
        // Member injection runs only after the constructor returns, so fields filled this way are
        // still unset while the constructor itself executes.
        injector.injectMembers(commentsPresenter);
        return commentsPresenter;
    }
}
