package com.bravebex.evry.presentation.browser.tabs;

import W.g_2;
import W.j_2;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * This binder supplies a single binding, for the fragment's presenter field.
 */
public class BrowserTabsPresenterBinder extends j_2<BrowserTabsFragment> {

    @Override
    public List<X.a_2<BrowserTabsFragment>> a() {
        final List<X.a_2<BrowserTabsFragment>> presenterBindings = new ArrayList<X.a_2<BrowserTabsFragment>>();
        presenterBindings.add(new BrowserTabsPresenterBinding());
        return presenterBindings;
    }

    public class BrowserTabsPresenterBinding extends X.a_2<BrowserTabsFragment> {
        public BrowserTabsPresenterBinding() {
            // The name "presenter" matches the field that a() writes. BrowserTabsPresenter.class
            // is the type a() casts to, so changing one means changing the other.
            super("presenter", PresenterType.LOCAL, null, BrowserTabsPresenter.class);
        }

        @Override
        public void a(BrowserTabsFragment target, g_2 presenter) {
            target.presenter = (BrowserTabsPresenter) presenter;
        }

        @Override
        public g_2<?> e(BrowserTabsFragment delegate) {
            // The instance comes from the fragment's own providePresenter method.
            return delegate.providePresenter();
        }
    }
}
