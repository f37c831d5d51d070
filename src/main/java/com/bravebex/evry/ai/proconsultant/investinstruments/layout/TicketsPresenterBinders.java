package com.bravebex.evry.ai.proconsultant.investinstruments.layout;

import W.g_2;
import W.j_2;

import X.a_2;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the local {@link TicketsPresenter} to its {@link TicketsLayout}.
 */
public class TicketsPresenterBinders extends j_2<TicketsLayout> {

    /**
     * Returns a new list on every call, holding this layout's single presenter binding.
     */
    @Override
    public List<a_2<TicketsLayout>> a() {
        List<a_2<TicketsLayout>> bindings = new ArrayList<>();
        bindings.add(new TicketsPresenterBinding());
        return bindings;
    }

    public class TicketsPresenterBinding extends a_2<TicketsLayout> {

        public TicketsPresenterBinding() {
            // The tag "presenter" matches the layout field set in a(); the type is LOCAL, with
            // null as the third argument.
            super("presenter", PresenterType.LOCAL, null, TicketsPresenter.class);
        }

        @Override
        public void a(TicketsLayout ticketsLayout, g_2 presenter) {
            // Throws ClassCastException for any presenter that is not a TicketsPresenter.
            ticketsLayout.presenter = (TicketsPresenter) presenter;
        }

        @Override
        public g_2<?> e(TicketsLayout ticketsLayout) {
            return ticketsLayout.providePresenter();
        }
    }
}
