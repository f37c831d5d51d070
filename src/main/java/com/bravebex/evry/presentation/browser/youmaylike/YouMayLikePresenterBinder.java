/*
 * Connects the layout to its presenter for the MVP framework. getPresenterFields returns a single
 * field binding. That binding asks the layout to build the presenter, then writes the presenter
 * the framework hands back into the layout's presenter field.
 */
package com.bravebex.evry.presentation.browser.youmaylike;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class YouMayLikePresenterBinder extends PresenterBinder<YouMayLikeLayout> {
    @Override
    public List<PresenterField<YouMayLikeLayout>> getPresenterFields() {
        List<PresenterField<YouMayLikeLayout>> bindings = new ArrayList<>();
        bindings.add(new YouMayLikePresenterBinding());
        return bindings;
    }

    public class YouMayLikePresenterBinding extends PresenterField<YouMayLikeLayout> {
        public YouMayLikePresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, YouMayLikePresenter.class);
        }

        @Override
        public void bind(YouMayLikeLayout target, MvpPresenter presenter) {
            // The cast expects the presenter the framework keeps for this field, which comes from
            // providePresenter. Any other type makes the cast throw ClassCastException.
            target.presenter = (YouMayLikePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(YouMayLikeLayout target) {
            return target.createPresenter();
        }
    }
}
