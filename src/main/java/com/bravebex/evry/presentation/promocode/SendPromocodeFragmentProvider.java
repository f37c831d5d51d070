package com.bravebex.evry.presentation.promocode;

import W.g_2;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Wires the single presenter field of SendPromocodeFragment.
 */
public class SendPromocodeFragmentProvider extends W.j_2<SendPromocodeFragment> {
    @Override
    public List<X.a_2<SendPromocodeFragment>> a() {
        List<X.a_2<SendPromocodeFragment>> list = new ArrayList<>();
        list.add(new PresenterBinding());

        return list;
    }

    public class PresenterBinding extends X.a_2<SendPromocodeFragment> {
        public PresenterBinding() {
            // Tag "presenter" with PresenterType.LOCAL. The class given here must match the cast
            // below.
            super("presenter", PresenterType.LOCAL, null, SendPromocodePresenter.class);
        }

        @Override
        public void a(SendPromocodeFragment view, g_2 presenter) {
            view.presenter = (SendPromocodePresenter)presenter;
        }

        @Override
        public g_2<?> e(SendPromocodeFragment view) {
            return view.createPresenter();
        }
    }
}
