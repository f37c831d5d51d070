package com.bravebex.evry.presentation.signin.entername;

import W.g_2;
import W.j_2;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class EnterNamePresenterBinder extends j_2<EnterNameFragment> {
    @Override
    public List<X.a_2<EnterNameFragment>> a() {
        List<X.a_2<EnterNameFragment>> bindings = new ArrayList<>();
        bindings.add(new PresenterBinding());
        return bindings;
    }

    // Binds the fragment's local presenter field.
    public class PresenterBinding extends X.a_2<EnterNameFragment> {
        public PresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, EnterNamePresenter.class);
        }

        @Override
        public void a(EnterNameFragment target, g_2 presenter) {
            // Throws ClassCastException unless the supplied presenter is an EnterNamePresenter.
            target.presenter = (EnterNamePresenter) presenter;
        }

        @Override
        public g_2<?> e(EnterNameFragment target) {
            // The fragment decides how its presenter is built.
            return target.createPresenter();
        }
    }
}
