/*
 * Tells the Moxy MVP library how to supply and attach a WidgetsFragment's presenter. When nothing
 * is stored under the "presenter" tag, the library gets one from the fragment's providePresenter
 * method. bind then writes the stored or new presenter into the fragment's presenter field.
 */
package com.bravebex.evry.presentation.widgets;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("rawtypes")
public class WidgetsPresenterBinder extends PresenterBinder<WidgetsFragment> {
    @Override
    public List<PresenterField<WidgetsFragment>> getPresenterFields() {
        List<PresenterField<WidgetsFragment>> result = new ArrayList();
        result.add(new WidgetsPresenterBinding());
        return result;
    }

    public class WidgetsPresenterBinding extends PresenterField<WidgetsFragment> {
        public WidgetsPresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, WidgetsPresenter.class);
        }

        @Override
        public void bind(WidgetsFragment delegate, MvpPresenter presenter) {
            // The cast throws ClassCastException unless the presenter is a WidgetsPresenter.
            delegate.presenter = (WidgetsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(WidgetsFragment delegate) {
            return delegate.providePresenter();
        }
    }
}
