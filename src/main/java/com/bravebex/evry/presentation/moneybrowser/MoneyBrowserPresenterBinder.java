/*
 * Tells the MVP library how to supply and inject the presenter of a
 * MoneyBrowserBottomSheetFragment: getPresenterFields returns a new list with one binding, which
 * gets the presenter from the fragment's providePresenter and writes it into the fragment's
 * presenter field.
 */
package com.bravebex.evry.presentation.moneybrowser;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class MoneyBrowserPresenterBinder extends PresenterBinder<MoneyBrowserBottomSheetFragment> {
    @Override
    public List<PresenterField<MoneyBrowserBottomSheetFragment>> getPresenterFields() {
        List<PresenterField<MoneyBrowserBottomSheetFragment>> bindings = new ArrayList<>();
        bindings.add(new MoneyBrowserPresenterBinding());
        return bindings;
    }

    public class MoneyBrowserPresenterBinding extends PresenterField<MoneyBrowserBottomSheetFragment> {
        public MoneyBrowserPresenterBinding() {
            // The library receives the tag "presenter", the LOCAL type, a null id and
            // MoneyBrowserPresenter as the class.
            super("presenter", PresenterType.LOCAL, null, MoneyBrowserPresenter.class);
        }

        @Override
        public void bind(MoneyBrowserBottomSheetFragment target, MvpPresenter presenter) {
            // A presenter of any other class makes this cast throw ClassCastException.
            target.presenter = (MoneyBrowserPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MoneyBrowserBottomSheetFragment target) {
            return target.providePresenter();
        }
    }
}
