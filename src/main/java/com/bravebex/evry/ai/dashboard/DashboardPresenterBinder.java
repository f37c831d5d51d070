package com.bravebex.evry.ai.dashboard;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one binding, for the fragment's presenter field.
 */
public class DashboardPresenterBinder extends W.j_2<DashboardFragment> {
    @Override
    public List<X.a_2<DashboardFragment>> a() {
        List<X.a_2<DashboardFragment>> binders = new ArrayList<>();
        binders.add(new PresenterBinding());
        return binders;
    }

    public class PresenterBinding extends X.a_2<DashboardFragment> {
        public PresenterBinding() {
            // "presenter" must match the field assigned in a(); the type is LOCAL and the third
            // argument is null.
            super("presenter", PresenterType.LOCAL, null, DashboardPresenter.class);
        }

        @Override
        public void a(com.bravebex.evry.ai.dashboard.DashboardFragment target, W.g_2 presenter) {
            // Unchecked cast: a presenter that is not a DashboardPresenter throws
            // ClassCastException.
            target.presenter = (com.bravebex.evry.ai.dashboard.DashboardPresenter)presenter;
        }

        @Override
        public W.g_2<?> e(com.bravebex.evry.ai.dashboard.DashboardFragment target) {
            return target.createPresenter();
        }
    }
}
