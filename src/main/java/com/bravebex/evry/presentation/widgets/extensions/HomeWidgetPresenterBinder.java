package com.bravebex.evry.presentation.widgets.extensions;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * One binding that sets HomeWidgetLayout.presenter from providePresenter().
 */
public class HomeWidgetPresenterBinder extends W.j_2<HomeWidgetLayout> {
    @Override
    public List<X.a_2<HomeWidgetLayout>> a() {
        List<X.a_2<HomeWidgetLayout>> presenterBindings = new ArrayList<X.a_2<HomeWidgetLayout>>();
        presenterBindings.add(new HomeWidgetPresenterBinding());
        return presenterBindings;
    }

    public class HomeWidgetPresenterBinding extends X.a_2<HomeWidgetLayout> {

        public HomeWidgetPresenterBinding() {
            // "presenter" must match the field written in a(...), and HomeWidgetPresenter.class
            // must match the cast there.
            super("presenter", PresenterType.LOCAL, null, HomeWidgetPresenter.class);
        }

        @Override
        public void a(HomeWidgetLayout setter, W.g_2 presenter) {
            setter.presenter = (HomeWidgetPresenter) presenter;
        }

        @Override
        public W.g_2<?> e(HomeWidgetLayout setter) {
            return setter.providePresenter();
        }
    }
}
