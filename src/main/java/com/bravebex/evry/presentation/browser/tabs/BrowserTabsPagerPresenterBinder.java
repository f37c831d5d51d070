package com.bravebex.evry.presentation.browser.tabs;

import W.g_2;
import W.j_2;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * This binder supplies a single binding, for the pager fragment's presenter field.
 */
public class BrowserTabsPagerPresenterBinder extends j_2<BrowserTabsPagerFragment> {

    @Override
    public List<X.a_2<BrowserTabsPagerFragment>> a() {
        final List<X.a_2<BrowserTabsPagerFragment>> presenterBindings =
                new ArrayList<X.a_2<BrowserTabsPagerFragment>>();
        presenterBindings.add(new BrowserTabsPagerPresenterBinding());
        return presenterBindings;
    }

    public class BrowserTabsPagerPresenterBinding extends X.a_2<BrowserTabsPagerFragment> {
        public BrowserTabsPagerPresenterBinding() {
            // The name "presenter" matches the field that a() writes.
            // BrowserTabsPagerPresenter.class is the type a() casts to, so the two must stay in
            // step.
            super("presenter", PresenterType.LOCAL, null, BrowserTabsPagerPresenter.class);
        }

        @Override
        public void a(BrowserTabsPagerFragment target, g_2 presenter) {
            target.presenter = (BrowserTabsPagerPresenter) presenter;
        }

        @Override
        public g_2<?> e(BrowserTabsPagerFragment delegate) {
            // The instance comes from the fragment's createPresenter method.
            return delegate.createPresenter();
        }
    }
}
