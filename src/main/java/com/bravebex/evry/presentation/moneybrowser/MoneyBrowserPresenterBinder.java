package com.bravebex.evry.presentation.moneybrowser;

import W.j_2;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists a single binding, for the presenter field of MoneyBrowserBottomSheetFragment.
 */
public class MoneyBrowserPresenterBinder extends j_2<MoneyBrowserBottomSheetFragment> {
    @Override
    public List<X.a_2<MoneyBrowserBottomSheetFragment>> a() {
        List<X.a_2<MoneyBrowserBottomSheetFragment>> bindings = new ArrayList<>();
        bindings.add(new MoneyBrowserPresenterBinding());
        return bindings;
    }

    public class MoneyBrowserPresenterBinding extends X.a_2<MoneyBrowserBottomSheetFragment> {
        public MoneyBrowserPresenterBinding() {
            // The name "presenter" matches the field assigned below.
            super("presenter", PresenterType.LOCAL, null, MoneyBrowserPresenter.class);
        }

        @Override
        public void a(MoneyBrowserBottomSheetFragment target, W.g_2 presenter) {
            // The cast throws ClassCastException if a presenter of another type is passed.
            target.presenter = (MoneyBrowserPresenter) presenter;
        }

        @Override
        public W.g_2<?> e(MoneyBrowserBottomSheetFragment target) {
            // The fragment itself supplies the presenter instance.
            return target.providePresenter();
        }
    }
}
