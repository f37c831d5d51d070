package com.bravebex.evry.presentation.prosubscription.startvpn;

import binding.PresenterBinding;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

import registry.MvpPresenter;
import registry.PresenterBinder;

/**
 * Holds the fragment's only presenter binding. bind writes the field named presenter directly, so
 * that field must stay named so and be writable from this package.
 */
public class StartVpnPresenterBinder extends PresenterBinder<StartVpnFragment> {
    @Override
    public List<PresenterBinding<StartVpnFragment>> getPresenterFields() {
        List<PresenterBinding<StartVpnFragment>> result = new ArrayList<>();
        result.add(new StartVpnPresenterBinding());
        return result;
    }

    public class StartVpnPresenterBinding extends PresenterBinding<StartVpnFragment> {
        public StartVpnPresenterBinding() {
            // The tag is null, so no shared tag is given for this presenter.
            super("presenter", PresenterType.LOCAL, null, StartVpnPresenter.class);
        }

        @Override
        public void bind(StartVpnFragment target, MvpPresenter presenter) {
            target.presenter = (StartVpnPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(StartVpnFragment delegated) {
            return delegated.resolvePresenter();
        }
    }
}
