package com.bravebex.evry.presentation.pushsettings;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds PushSettingsFragment.presenter to a PushSettingsPresenter. a() returns a single binding
 * because the fragment has one presenter field.
 */
public class PushSettingsPresenterBinder extends W.j_2<PushSettingsFragment> {
    @Override
    public List<X.a_2<PushSettingsFragment>> a() {
        ArrayList<X.a_2<PushSettingsFragment>> result = new ArrayList<>();
        result.add(new PushSettingsPresenterBinding());
        return result;
    }

    public class PushSettingsPresenterBinding extends X.a_2<PushSettingsFragment> {
        public PushSettingsPresenterBinding() {
            // The "presenter" tag and PushSettingsPresenter.class must agree with the field set in
            // a(), or the cast there fails.
            super("presenter", PresenterType.LOCAL, null, PushSettingsPresenter.class);
        }

        @Override
        public void a(PushSettingsFragment target, W.g_2 presenter) {
            target.presenter = (PushSettingsPresenter) presenter;
        }

        @Override
        public W.g_2<?> e(PushSettingsFragment instance) {
            return instance.createPresenter();
        }
    }
}
