/*
 * Connects Moxy to the presenter field of LevelUpCongratsFragment. The field is registered as a
 * local presenter, created through the fragment's createPresenter and written back into the
 * fragment. The Provider builds the presenter directly, with an ErrorHandler taken from the
 * injector.
 */
package com.bravebex.evry.presentation.gamification.experience.congrats.level;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.bravebex.evry.presentation.base.ErrorHandler;

import injection.Injector;

import java.util.Collections;
import java.util.List;

/** Binds the fragment's presenter field to the presenter its createPresenter gives. */
public class LevelUpCongratsPresenterBinder extends PresenterBinder<LevelUpCongratsFragment> {
    @Override
    public List<PresenterField<LevelUpCongratsFragment>> getPresenterFields() {
        // LOCAL scopes the presenter to this fragment's delegate, and with a null tag Moxy
        // generates the tag itself.
        return Collections.singletonList(new PresenterField<LevelUpCongratsFragment>(
                "presenter", PresenterType.LOCAL, null, LevelUpCongratsPresenter.class) {
            @Override
            public void bind(LevelUpCongratsFragment target, MvpPresenter presenter) {
                // The cast holds because the field was declared with
                // LevelUpCongratsPresenter.class as its type.
                target.presenter = (LevelUpCongratsPresenter) presenter;
            }

            @Override
            public MvpPresenter<?> providePresenter(LevelUpCongratsFragment delegated) {
                return delegated.createPresenter();
            }
        });
    }

    /** Builds the presenter for the injector, then injects its members. */
    public static class Provider implements javax.inject.Provider {
        private final Injector injector;

        public Provider(Injector injector) {
            this.injector = injector;
        }

        @Override
        public Object get() {
            LevelUpCongratsPresenter presenter = new LevelUpCongratsPresenter(injector.getInstance(ErrorHandler.class));
            // Members are injected only after construction, so the ErrorHandler is the only
            // dependency present while the constructor runs.
            injector.injectMembers(presenter);
            return presenter;
        }
    }
}
