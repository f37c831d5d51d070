package com.bravebex.evry.presentation.widgets.extensions;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides one binding that fills ExtensionsSettingsFragment.presenter with the result of
 * createPresenter().
 */
public class ExtensionsSettingsPresenterBinder extends W.j_2<ExtensionsSettingsFragment> {

    @Override
    public List<X.a_2<ExtensionsSettingsFragment>> a() {
        List<X.a_2<ExtensionsSettingsFragment>> presenterBindings = new ArrayList<>();
        presenterBindings.add(new ExtensionsSettingsPresenterBinding());
        return presenterBindings;
    }

    public class ExtensionsSettingsPresenterBinding extends X.a_2<ExtensionsSettingsFragment> {

        public ExtensionsSettingsPresenterBinding() {
            // "presenter" must match the field set in a(...), and
            // ExtensionsSettingsPresenter.class must match the cast made there.
            super("presenter", PresenterType.LOCAL, null, ExtensionsSettingsPresenter.class);
        }

        @Override
        public void a(ExtensionsSettingsFragment setter, W.g_2 presenter) {
            setter.presenter = (ExtensionsSettingsPresenter) presenter;
        }

        @Override
        public W.g_2<?> e(ExtensionsSettingsFragment setter) {
            return setter.createPresenter();
        }
    }
}
