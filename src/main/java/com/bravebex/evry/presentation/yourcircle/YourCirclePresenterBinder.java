/*
 * Tells the MVP library how to fill the presenter field of YourCircleFragment. The single binding
 * gets its presenter from the fragment's createPresenter and assigns it back into the fragment in
 * bind.
 */
package com.bravebex.evry.presentation.yourcircle;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;


import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class YourCirclePresenterBinder extends PresenterBinder<YourCircleFragment> {
    @Override
    public List<PresenterField<YourCircleFragment>> getPresenterFields() {
        List<PresenterField<YourCircleFragment>> binders = new ArrayList<>();
        binders.add(new YourCirclePresenterBinding());
        return binders;
    }


    public class YourCirclePresenterBinding extends PresenterField<YourCircleFragment> {
        public YourCirclePresenterBinding() {
            // Tag is presenter, type LOCAL and presenter id null. YourCirclePresenter.class must
            // agree with the cast in bind.
            super("presenter", PresenterType.LOCAL, null, YourCirclePresenter.class);
        }

        @Override
        public void bind(YourCircleFragment target, MvpPresenter presenter) {
            // This writes the field directly, so YourCircleFragment.presenter must stay reachable
            // from this package. The cast fails for any other presenter type.
            target.presenter = (YourCirclePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(YourCircleFragment target) {
            return target.createPresenter();
        }
    }
}
