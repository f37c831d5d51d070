package com.bravebex.evry.presentation.yourcircle;

import W.g_2;
import W.j_2;

import X.a_2;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies a single binding, for the fragment's presenter field.
 */
public class YourCirclePresenterBinder extends j_2<YourCircleFragment> {
    @Override
    public List<a_2<YourCircleFragment>> a() {
        List<a_2<YourCircleFragment>> binders = new ArrayList<>();
        binders.add(new YourCirclePresenterBinding());
        return binders;
    }


    public class YourCirclePresenterBinding extends a_2<YourCircleFragment> {
        public YourCirclePresenterBinding() {
            // The first argument matches the field that a assigns below, so keep the two in step
            // if the field is renamed.
            super("presenter", PresenterType.LOCAL, null, YourCirclePresenter.class);
        }

        @Override
        public void a(YourCircleFragment target, g_2 presenter) {
            // A presenter of any other class fails here with ClassCastException.
            target.presenter = (YourCirclePresenter) presenter;
        }

        @Override
        public g_2<?> e(YourCircleFragment target) {
            return target.createPresenter();
        }
    }
}
