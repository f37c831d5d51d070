package com.bravebex.evry.presentation.widgets.addwidget;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the single presenter binding for AddWidgetFragment.
 */
public class AddWidgetPresenterBinder extends W.j_2<AddWidgetFragment> {
    @Override
    public List<X.a_2<AddWidgetFragment>> a() {
        List<X.a_2<AddWidgetFragment>> presenterBindings = new ArrayList<>();
        presenterBindings.add(new AddWidgetPresenterBinding());
        return presenterBindings;
    }

    /**
     * "presenter" names the fragment field written in a(...); the instance itself comes from
     * createPresenter().
     */
    public class AddWidgetPresenterBinding extends X.a_2<AddWidgetFragment> {

        public AddWidgetPresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, AddWidgetPresenter.class);
        }

        @Override
        public void a(AddWidgetFragment setter, W.g_2 presenter) {
            setter.presenter = (AddWidgetPresenter) presenter;
        }

        @Override
        public W.g_2<?> e(AddWidgetFragment setter) {
            return setter.createPresenter();
        }
    }
}
