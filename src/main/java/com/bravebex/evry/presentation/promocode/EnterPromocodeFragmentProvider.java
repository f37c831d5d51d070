package com.bravebex.evry.presentation.promocode;

import W.g_2;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Wires the single presenter field of EnterPromocodeFragment.
 */
public class EnterPromocodeFragmentProvider extends W.j_2<EnterPromocodeFragment> {
    @Override
    public List<X.a_2<EnterPromocodeFragment>> a() {
        List<X.a_2<EnterPromocodeFragment>> list = new ArrayList<>();
        list.add(new PresenterBinding());

        return list;
    }

    public class PresenterBinding extends X.a_2<EnterPromocodeFragment> {
        public PresenterBinding() {
            // Tag "presenter" with PresenterType.LOCAL. The class given here must match the cast
            // below.
            super("presenter", PresenterType.LOCAL, null, EnterPromocodePresenter.class);
        }

        @Override
        public void a(EnterPromocodeFragment view, g_2 presenter) {
            view.presenter = (EnterPromocodePresenter)presenter;
        }

        @Override
        public g_2<?> e(EnterPromocodeFragment view) {
            return view.providePresenter();
        }
    }
}
