/*
 * Wires Moxy to GamificationTutorialFragment through one local presenter field, filled from the
 * fragment's providePresenter. The view state is ErrorBroadcaster typed as QuestsFeedView, and
 * ViewStateProvider makes a new one on each request.
 */
package com.bravebex.evry.presentation.gamification.tutorial;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.bravebex.evry.presentation.base.ErrorBroadcaster;
import com.bravebex.evry.presentation.base.QuestsFeedView;

import java.util.Collections;
import java.util.List;

/** Binds the fragment's presenter field to the presenter its providePresenter gives. */
public class GamificationTutorialPresenterBinder extends PresenterBinder<GamificationTutorialFragment> {
    @Override
    public List<PresenterField<GamificationTutorialFragment>> getPresenterFields() {
        // LOCAL scopes the presenter to this fragment, and the null tag leaves the choice of tag
        // to Moxy.
        return Collections.singletonList(new PresenterField<GamificationTutorialFragment>(
                "presenter", PresenterType.LOCAL, null, GamificationTutorialPresenter.class) {
            @Override
            public void bind(GamificationTutorialFragment target, MvpPresenter presenter) {
                // The cast holds because the field declares GamificationTutorialPresenter.class as
                // its type.
                target.presenter = (GamificationTutorialPresenter) presenter;
            }

            @Override
            public MvpPresenter<?> providePresenter(GamificationTutorialFragment delegated) {
                return delegated.providePresenter();
            }
        });
    }

    /** The tutorial's view only shows messages, so its view state is the message broadcaster. */
    public static class ViewState extends ErrorBroadcaster implements QuestsFeedView {
    }

    /** A new view state for each presenter. */
    public static class ViewStateProvider extends com.arellomobile.mvp.ViewStateProvider {
        @Override
        public com.arellomobile.mvp.viewstate.MvpViewState<? extends com.arellomobile.mvp.MvpView> getViewState() {
            // ViewState declares no members of its own; it is ErrorBroadcaster typed as
            // QuestsFeedView.
            return new ViewState();
        }
    }
}
