/*
 * Tells the MVP library how to fill the presenter field of EventPageFragment. A single binding
 * asks the fragment to create a UserEventsPagePresenter and assigns the result back by cast.
 */
package com.bravebex.evry.presentation.events.pages;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;


public class EventPagePresenterBinder extends PresenterBinder<EventPageFragment> {
    public EventPagePresenterBinder() {
    }

    @Override
    public List<PresenterField<EventPageFragment>> getPresenterFields() {
        List<PresenterField<EventPageFragment>> bindings = new ArrayList<>();
        bindings.add(new EventPagePresenterBinder.AApresenterBinding());
        return bindings;
    }

    public class AApresenterBinding extends PresenterField<EventPageFragment> {
        public AApresenterBinding() {
            // The class given here must match the cast in bind, or the assignment fails at runtime
            // with a ClassCastException.
            super("presenter", PresenterType.LOCAL, null, UserEventsPagePresenter.class);
        }

        @Override
        public void bind(EventPageFragment target, MvpPresenter presenter) {
            target.presenter = (UserEventsPagePresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(EventPageFragment targate) {
            // Creation is left entirely to the fragment's createPresenter; the binding only hands
            // the returned presenter to the library.
            return targate.createPresenter();
        }
    }
}
