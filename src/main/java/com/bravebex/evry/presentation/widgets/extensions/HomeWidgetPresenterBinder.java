/*
 * Tells the MVP library how to create and attach the presenter of HomeWidgetLayout.
 * getPresenterFields returns a single binding. Its providePresenter takes the instance from the
 * layout's providePresenter, and its bind stores that instance in the layout's presenter field
 * after casting it to HomeWidgetPresenter.
 */
package com.bravebex.evry.presentation.widgets.extensions;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class HomeWidgetPresenterBinder extends PresenterBinder<HomeWidgetLayout> {
    @Override
    public List<PresenterField<HomeWidgetLayout>> getPresenterFields() {
        List<PresenterField<HomeWidgetLayout>> presenterBindings = new ArrayList<PresenterField<HomeWidgetLayout>>();
        presenterBindings.add(new HomeWidgetPresenterBinding());
        return presenterBindings;
    }

    public class HomeWidgetPresenterBinding extends PresenterField<HomeWidgetLayout> {

        public HomeWidgetPresenterBinding() {
            // Uses the tag "presenter" with the LOCAL type and no id. The class given here is the
            // one that bind casts to, so the two must stay in step.
            super("presenter", PresenterType.LOCAL, null, HomeWidgetPresenter.class);
        }

        @Override
        public void bind(HomeWidgetLayout setter, MvpPresenter presenter) {
            setter.presenter = (HomeWidgetPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(HomeWidgetLayout setter) {
            return setter.providePresenter();
        }
    }
}
