package com.bravebex.evry.presentation.extensions.availableExtensionList;

import W.g_2;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the fragment's presenter field, so that field must stay writable from this package because
 * the binding assigns it directly.
 */
public class AvailableExtensionListPresenterBinder extends W.j_2<AvailableExtensionListFragment> {
    @Override
    public List<X.a_2<AvailableExtensionListFragment>> a() {
        List<X.a_2<AvailableExtensionListFragment>> bindings = new ArrayList<>();
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends X.a_2<AvailableExtensionListFragment> {
        public PresenterBinding() {
            // LOCAL keeps the presenter tied to this view, and "presenter" is the tag of this
            // single binding.
            super("presenter", PresenterType.LOCAL, null, AvailableExtensionListPresenter.class);
        }

        @Override
        public void a(AvailableExtensionListFragment view, g_2 presenter) {
            // Any presenter of another type fails here with a ClassCastException.
            view.presenter = (AvailableExtensionListPresenter) presenter;
        }

        @Override
        public g_2<?> e(AvailableExtensionListFragment view) {
            return view.providePresenter();
        }
    }
}
