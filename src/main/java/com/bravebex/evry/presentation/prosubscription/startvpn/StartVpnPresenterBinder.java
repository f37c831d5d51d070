/*
 * Lets the MVP library give StartVpnFragment its presenter. getPresenterFields returns a single
 * binding, and the library then works with that binding in two steps: providePresenter asks the
 * fragment for a new presenter, and bind writes the presenter into the fragment's presenter field.
 */
package com.bravebex.evry.presentation.prosubscription.startvpn;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;


public class StartVpnPresenterBinder extends PresenterBinder<StartVpnFragment> {
    @Override
    public List<PresenterField<StartVpnFragment>> getPresenterFields() {
        List<PresenterField<StartVpnFragment>> result = new ArrayList<>();
        result.add(new StartVpnPresenterBinding());
        return result;
    }

    public class StartVpnPresenterBinding extends PresenterField<StartVpnFragment> {
        public StartVpnPresenterBinding() {
            // The presenter is kept under the tag "presenter" with LOCAL type and a null id, which
            // scopes it to this fragment rather than to a shared global id.
            super("presenter", PresenterType.LOCAL, null, StartVpnPresenter.class);
        }

        @Override
        public void bind(StartVpnFragment target, MvpPresenter presenter) {
            // The cast throws ClassCastException if the presenter handed in is not a
            // StartVpnPresenter.
            target.presenter = (StartVpnPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(StartVpnFragment delegated) {
            return delegated.resolvePresenter();
        }
    }
}
