/*
 * Supplies the MVP library with the one presenter field of BaseSocialbarLayout. getPresenterFields
 * returns a list with a single PresenterBinding. The library then gets a presenter from the layout
 * through providePresenter, and bind stores it in the layout's presenter field.
 */
package com.bravebex.evry.components.simplesocialbar;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class SimpleSocialbarPresenterBinder extends PresenterBinder<BaseSocialbarLayout> {
    @Override
    public List<PresenterField<BaseSocialbarLayout>> getPresenterFields() {
        List<PresenterField<BaseSocialbarLayout>> result = new ArrayList<>();
        result.add(new PresenterBinding());
        return result;
    }

    public class PresenterBinding extends PresenterField<BaseSocialbarLayout> {
        public PresenterBinding() {
            // Registers the field named presenter as a LOCAL presenter of type
            // SimpleSocialbarPresenter.
            super("presenter", PresenterType.LOCAL, null, SimpleSocialbarPresenter.class);
        }

        @Override
        public void bind(BaseSocialbarLayout target, MvpPresenter presenter) {
            // The cast needs the presenter to be a SimpleSocialbarPresenter, otherwise a
            // ClassCastException is thrown.
            target.presenter = (SimpleSocialbarPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(BaseSocialbarLayout target) {
            return target.injectPresenter();
        }
    }
}
