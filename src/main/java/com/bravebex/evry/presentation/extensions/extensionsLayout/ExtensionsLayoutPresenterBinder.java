package com.bravebex.evry.presentation.extensions.extensionsLayout;

import W.g_2;
import W.j_2;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the layout's presenter field, so that field must stay writable from this package because
 * it is assigned directly.
 */
public class ExtensionsLayoutPresenterBinder extends j_2<ExtensionsLayout> {
    @Override
    public List<X.a_2<ExtensionsLayout>> a() {
        List<X.a_2<ExtensionsLayout>> bindings = new ArrayList<>();
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends X.a_2<ExtensionsLayout> {
        public PresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, ExtensionsLayoutPresenter.class);
        }

        @Override
        public void a(ExtensionsLayout view, g_2 presenter) {
            // Any presenter of another type fails here with a ClassCastException.
            view.presenter = (ExtensionsLayoutPresenter) presenter;
        }

        @Override
        public g_2<?> e(ExtensionsLayout view) {
            return view.createPresenter();
        }
    }
}
