/*
 * Tells the MVP library how to create and attach the presenter of AddWidgetLayout.
 * getPresenterFields returns one binding. Its providePresenter takes the instance from the
 * layout's injectPresenter, and bind stores it in the layout's presenter field after casting it to
 * this package's AddWidgetPresenter.
 */
package com.bravebex.evry.presentation.widgets.addwidget.layout;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class AddWidgetLayoutPresenterBinder extends PresenterBinder<AddWidgetLayout> {
    @Override
    public List<PresenterField<AddWidgetLayout>> getPresenterFields() {
        List<PresenterField<AddWidgetLayout>> presenterBindings = new ArrayList<>();
        presenterBindings.add(new AddWidgetLayoutPresenterBinding());
        return presenterBindings;
    }

    public class AddWidgetLayoutPresenterBinding extends PresenterField<AddWidgetLayout> {

        public AddWidgetLayoutPresenterBinding() {
            // The tag "presenter", the LOCAL type and the null id bind one presenter to this
            // layout. The class given here must be the one that the cast in bind expects, or the
            // cast throws.
            super("presenter", PresenterType.LOCAL, null, AddWidgetPresenter.class);
        }

        @Override
        public void bind(AddWidgetLayout setter, MvpPresenter presenter) {
            setter.presenter = (AddWidgetPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AddWidgetLayout setter) {
            return setter.injectPresenter();
        }
    }
}
