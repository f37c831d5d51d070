/*
 * Tells Moxy how to fill ExtensionsLayout's presenter field. The single binding asks the layout's
 * createPresenter for an instance, and bind stores it back into the presenter field, cast to
 * ExtensionsLayoutPresenter.
 */
package com.bravebex.evry.presentation.extensions.extensionsLayout;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class ExtensionsLayoutPresenterBinder extends PresenterBinder<ExtensionsLayout> {
    @Override
    public List<PresenterField<ExtensionsLayout>> getPresenterFields() {
        List<PresenterField<ExtensionsLayout>> bindings = new ArrayList<>();
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends PresenterField<ExtensionsLayout> {
        public PresenterBinding() {
            // LOCAL scopes the presenter to this layout's delegate, and the class literal names
            // the type that bind will cast to.
            super("presenter", PresenterType.LOCAL, null, ExtensionsLayoutPresenter.class);
        }

        @Override
        public void bind(ExtensionsLayout view, MvpPresenter presenter) {
            view.presenter = (ExtensionsLayoutPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ExtensionsLayout view) {
            return view.createPresenter();
        }
    }
}
