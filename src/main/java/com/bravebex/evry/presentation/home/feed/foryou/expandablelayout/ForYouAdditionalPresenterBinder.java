/*
 * Tells Moxy how ForYouAdditionalLayout gets its presenter. getPresenterFields returns a fresh
 * list holding one binding for a LOCAL ForYouAdditionalPresenter. The framework gets the instance
 * from providePresenter, which defers to the layout's createPresenter, and passes it to bind,
 * which stores it in the layout's presenter field.
 */
package com.bravebex.evry.presentation.home.feed.foryou.expandablelayout;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class ForYouAdditionalPresenterBinder extends PresenterBinder<ForYouAdditionalLayout> {
    @Override
    public List<PresenterField<ForYouAdditionalLayout>> getPresenterFields() {
        List<PresenterField<ForYouAdditionalLayout>> bindings = new ArrayList<>();
        bindings.add(new ForYouAdditionalPresenterBinding());
        return bindings;
    }

    public class ForYouAdditionalPresenterBinding extends PresenterField<ForYouAdditionalLayout>{
        public ForYouAdditionalPresenterBinding(){
            super("presenter", PresenterType.LOCAL, null, ForYouAdditionalPresenter.class);
        }
        @Override
        public void bind(ForYouAdditionalLayout target, MvpPresenter presenter) {
            // The cast fails with ClassCastException if a presenter of any other class is passed
            // in.
            target.presenter = (ForYouAdditionalPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ForYouAdditionalLayout target) {
            return target.createPresenter();
        }
    }
}
