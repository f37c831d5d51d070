/*
 * Tells the MVP library how to attach a presenter to CreateRssWidgetFragment. getPresenterFields
 * returns a single field descriptor. Its providePresenter asks the fragment for a new instance,
 * and its bind writes that instance back into the fragment's presenter field.
 */
package com.bravebex.evry.presentation.sources.create;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CreateRssWidgetPresenterBinders extends PresenterBinder<CreateRssWidgetFragment> {
    @Override
    @NotNull
    public List<PresenterField<CreateRssWidgetFragment>> getPresenterFields() {
        List<PresenterField<CreateRssWidgetFragment>> bindings = new ArrayList<PresenterField<CreateRssWidgetFragment>>();
        bindings.add(new CreateRssWidgetPresenterBinder());
        return bindings;
    }

    public class CreateRssWidgetPresenterBinder extends PresenterField<CreateRssWidgetFragment> {
        public CreateRssWidgetPresenterBinder() {
            // Registers the field under the tag "presenter" as a LOCAL presenter with a null
            // presenter id, typed to CreateRssWidgetPresenter.
            super("presenter", PresenterType.LOCAL, null, CreateRssWidgetPresenter.class);
        }

        @Override
        public void bind(@NotNull CreateRssWidgetFragment target, @NotNull MvpPresenter presenter) {
            // The cast throws ClassCastException if the library hands in anything other than a
            // CreateRssWidgetPresenter.
            target.presenter = (CreateRssWidgetPresenter) presenter;
        }

        @Override
        @NotNull
        public MvpPresenter<?> providePresenter(@NotNull CreateRssWidgetFragment target) {
            return target.providePresenter();
        }
    }
}
