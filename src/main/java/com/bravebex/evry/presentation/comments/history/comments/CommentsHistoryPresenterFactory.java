/*
 * Builds a CommentsHistoryPresenter on each get call. It pulls seven dependencies from the
 * injector, from routing and screen navigation through the comment, auth and profile interactors
 * to scheduling and error handling, and passes them straight to the constructor. It then runs
 * member injection on the new instance and returns it as a plain Object.
 */
package com.bravebex.evry.presentation.comments.history.comments;

import javax.inject.Provider;

import routing.Router;

import com.bravebex.evry.interactions.auth.AuthBravebexInteractor;
import com.bravebex.evry.interactions.social.comments.history.CommentsHistoryInteractor;
import com.bravebex.evry.interactions.users.profile.ProfileInteractor;
import com.bravebex.evry.navigation.ScreensInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

public class CommentsHistoryPresenterFactory implements Provider {
    private final injection.Injector injector;

    public CommentsHistoryPresenterFactory(final injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Java evaluates arguments left to right, so the injector is queried from Router through
        // ErrorHandler in exactly the order the constructor lists its parameters.
        CommentsHistoryPresenter commentsHistoryPresenter = new CommentsHistoryPresenter(
                injector.getInstance(Router.class),
                injector.getInstance(ScreensInteractor.class),
                injector.getInstance(CommentsHistoryInteractor.class),
                injector.getInstance(AuthBravebexInteractor.class),
                injector.getInstance(ProfileInteractor.class),
                injector.getInstance(app.core.scheduling.SchedulerProvider.class),
                injector.getInstance(ErrorHandler.class));
        // Runs only once construction is complete, so the constructor cannot rely on
        // member-injected fields.
        injector.injectMembers(commentsHistoryPresenter);
        return commentsHistoryPresenter;
    }
}
