/*
 * Tells the MVP library how to fill the presenter field of DashboardFragment. The one
 * PresenterBinding in the list that getPresenterFields builds declares a LOCAL DashboardPresenter
 * named "presenter" with a null tag and obtains it from the fragment's providePresenter. bind
 * stores the given presenter into target.presenter after a cast.
 */
package com.bravebex.evry.ai.dashboard;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class DashboardPresenterBinder extends PresenterBinder<DashboardFragment> {
    @Override
    public List<PresenterField<DashboardFragment>> getPresenterFields() {
        List<PresenterField<DashboardFragment>> binders = new ArrayList<>();
        binders.add(new PresenterBinding());
        return binders;
    }

    public class PresenterBinding extends PresenterField<DashboardFragment> {
        public PresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, DashboardPresenter.class);
        }

        @Override
        public void bind(com.bravebex.evry.ai.dashboard.DashboardFragment target, MvpPresenter presenter) {
            // Throws ClassCastException for any presenter that is not a DashboardPresenter.
            target.presenter = (com.bravebex.evry.ai.dashboard.DashboardPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(com.bravebex.evry.ai.dashboard.DashboardFragment target) {
            return target.providePresenter();
        }
    }
}
