package com.bravebex.evry.presentation.widgets.addwidget.layout;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds this package's AddWidgetPresenter, which differs from the fragment's presenter despite the
 * shared name.
 */
public class AddWidgetLayoutPresenterBinder extends W.j_2<AddWidgetLayout> {
    @Override
    public List<X.a_2<AddWidgetLayout>> a() {
        List<X.a_2<AddWidgetLayout>> presenterBindings = new ArrayList<>();
        presenterBindings.add(new AddWidgetLayoutPresenterBinding());
        return presenterBindings;
    }

    public class AddWidgetLayoutPresenterBinding extends X.a_2<AddWidgetLayout> {

        public AddWidgetLayoutPresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, AddWidgetPresenter.class);
        }

        @Override
        public void a(AddWidgetLayout setter, W.g_2 presenter) {
            setter.presenter = (AddWidgetPresenter) presenter;
        }

        @Override
        public W.g_2<?> e(AddWidgetLayout setter) {
            return setter.injectPresenter();
        }
    }
}
