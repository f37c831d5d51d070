/*
 * Tells the MVP library about the single presenter field a TicketsLayout holds. getPresenterFields
 * wraps one binding in a new list. That binding's providePresenter has the layout create the
 * presenter, and its bind writes the result into the layout's presenter field.
 */
package com.bravebex.evry.ai.proconsultant.investinstruments.layout;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;


import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the local {@link TicketsPresenter} to its {@link TicketsLayout}.
 */
public class TicketsPresenterBinders extends PresenterBinder<TicketsLayout> {

    @Override
    public List<PresenterField<TicketsLayout>> getPresenterFields() {
        List<PresenterField<TicketsLayout>> bindings = new ArrayList<>();
        bindings.add(new TicketsPresenterBinding());
        return bindings;
    }

    public class TicketsPresenterBinding extends PresenterField<TicketsLayout> {

        public TicketsPresenterBinding() {
            // The name "presenter" matches the field assigned in bind, and TicketsPresenter.class
            // is the type the cast there expects.
            super("presenter", PresenterType.LOCAL, null, TicketsPresenter.class);
        }

        @Override
        public void bind(TicketsLayout ticketsLayout, MvpPresenter presenter) {
            // A presenter that is not a TicketsPresenter makes this cast throw ClassCastException.
            ticketsLayout.presenter = (TicketsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(TicketsLayout ticketsLayout) {
            return ticketsLayout.providePresenter();
        }
    }
}
