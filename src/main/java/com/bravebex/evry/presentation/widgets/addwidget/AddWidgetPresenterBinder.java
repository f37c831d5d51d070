/*
 * Tells the MVP library how to create and attach the presenter of AddWidgetFragment.
 * getPresenterFields returns one binding. The library gets an instance through providePresenter,
 * which calls the fragment's own providePresenter, and then passes that instance to bind, which
 * stores it in the fragment's presenter field.
 */
package com.bravebex.evry.presentation.widgets.addwidget;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class AddWidgetPresenterBinder extends PresenterBinder<AddWidgetFragment> {
    @Override
    public List<PresenterField<AddWidgetFragment>> getPresenterFields() {
        List<PresenterField<AddWidgetFragment>> presenterBindings = new ArrayList<>();
        presenterBindings.add(new AddWidgetPresenterBinding());
        return presenterBindings;
    }

    public class AddWidgetPresenterBinding extends PresenterField<AddWidgetFragment> {

        public AddWidgetPresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, AddWidgetPresenter.class);
        }

        @Override
        public void bind(AddWidgetFragment setter, MvpPresenter presenter) {
            // The cast throws ClassCastException if any presenter other than an AddWidgetPresenter
            // is passed in.
            setter.presenter = (AddWidgetPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AddWidgetFragment setter) {
            return setter.providePresenter();
        }
    }
}
