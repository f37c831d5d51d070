package com.bravebex.evry.presentation.epicmeaning;

import W.g_2;
import W.j_2;

import X.a_2;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the layout's only presenter binding, so the returned list always holds exactly one
 * entry.
 */
public class DashboardLayoutPresenterBinder extends j_2<DashboardLayout> {
    @Override
    public List<a_2<DashboardLayout>> a() {
        List<a_2<DashboardLayout>> bindings = new ArrayList<>();
        bindings.add(new DashboardLayoutPresenterBinding());
        return bindings;
    }

    public class DashboardLayoutPresenterBinding extends a_2<DashboardLayout> {

        @Override
        public void a(DashboardLayout target, g_2 presenter) {
            // The cast must name DashboardPresenter2, the class passed to super below.
            target.presenter = (DashboardPresenter2) presenter;
        }

        public DashboardLayoutPresenterBinding() {
            // The name "presenter" matches the field assigned in a(); LOCAL with a null tag.
            super("presenter", PresenterType.LOCAL, null, DashboardPresenter2.class);
        }

        @Override
        public g_2<?> e(DashboardLayout target) {
            return target.createPresenter();
        }
    }
}
