/*
 * Builds a new NotesPresenter from eight dependencies looked up by class on the injector, then
 * runs member injection on it and returns it as a plain Object.
 */
package com.bravebex.evry.ai.dashboard.notes;

import javax.inject.Provider;

import routing.Router;
import app.core.scheduling.SchedulerProvider;
import com.bravebex.evry.ai.notes.model.NoteInteractor;
import com.bravebex.evry.interactions.social.comments.CommentsInteractor;
import com.bravebex.evry.interactions.social.comments.history.CommentsHistoryInteractor;
import com.bravebex.evry.interactions.users.profile.ProfileInteractor;
import com.bravebex.evry.navigation.ScreensInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

public class NotesPresenterProvider implements Provider {

    private final injection.Injector injector;

    public NotesPresenterProvider(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Arguments follow the NotesPresenter constructor order, and each is resolved by its
        // class, so every type listed needs a binding in the injector.
        NotesPresenter presenter = new NotesPresenter(
                injector.getInstance(Router.class),
                injector.getInstance(NoteInteractor.class),
                injector.getInstance(ScreensInteractor.class),
                injector.getInstance(ProfileInteractor.class),
                injector.getInstance(CommentsInteractor.class),
                injector.getInstance(CommentsHistoryInteractor.class),
                injector.getInstance(SchedulerProvider.class),
                injector.getInstance(ErrorHandler.class)
        );
        // Runs only after construction, so any fields filled by member injection are still unset
        // while the constructor body executes.
        injector.injectMembers(presenter);

        return presenter;
    }
}
