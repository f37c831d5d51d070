/*
 * Connects DashboardLayout to its presenter, a DashboardPresenter2: the single binding from
 * getPresenterFields gets the presenter from the layout's createPresenter and stores it in the
 * layout's presenter field.
 */
package com.bravebex.evry.presentation.epicmeaning;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;


import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class DashboardLayoutPresenterBinder extends PresenterBinder<DashboardLayout> {
    @Override
    public List<PresenterField<DashboardLayout>> getPresenterFields() {
        List<PresenterField<DashboardLayout>> bindings = new ArrayList<>();
        bindings.add(new DashboardLayoutPresenterBinding());
        return bindings;
    }

    public class DashboardLayoutPresenterBinding extends PresenterField<DashboardLayout> {

        @Override
        public void bind(DashboardLayout target, MvpPresenter presenter) {
            // The cast requires a DashboardPresenter2; any other presenter type throws
            // ClassCastException.
            target.presenter = (DashboardPresenter2) presenter;
        }

        public DashboardLayoutPresenterBinding() {
            // Declared with tag "presenter", LOCAL type, a null presenter id and class
            // DashboardPresenter2.
            super("presenter", PresenterType.LOCAL, null, DashboardPresenter2.class);
        }

        @Override
        public MvpPresenter<?> providePresenter(DashboardLayout target) {
            return target.createPresenter();
        }
    }
}
