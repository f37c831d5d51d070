package com.bravebex.evry.presentation.widgets;

import W.g_2;
import W.j_2;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("rawtypes")
public class WidgetsPresenterBinder extends j_2<WidgetsFragment> {
    @Override
    public List<X.a_2<WidgetsFragment>> a() {
        List<X.a_2<WidgetsFragment>> result = new ArrayList();
        result.add(new WidgetsPresenterBinding());
        return result;
    }

    /**
     * Single binding whose tag "presenter" matches the field set in a().
     */
    public class WidgetsPresenterBinding extends X.a_2<WidgetsFragment> {
        public WidgetsPresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, WidgetsPresenter.class);
        }

        @Override
        public void a(WidgetsFragment delegate, g_2 presenter) {
            // Throws ClassCastException unless presenter is a WidgetsPresenter.
            delegate.presenter = (WidgetsPresenter) presenter;
        }

        @Override
        public g_2<?> e(WidgetsFragment delegate) {
            // Uses providePresenter, unlike the weather binders, which call createPresenter.
            return delegate.providePresenter();
        }
    }
}
