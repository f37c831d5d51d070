/*
 * Tells the MVP library how to fill the presenter field of AiThreadsFragment. getPresenterFields
 * returns a one-item list whose PresenterBinding declares a LOCAL AiThreadsPresenter named
 * "presenter" with a null tag. The binding obtains the instance from the fragment's
 * createPresenter, and bind casts it into target.presenter.
 */
package com.bravebex.evry.ai.dashboard.aithreads;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class AiThreadsPresenterBinder extends PresenterBinder<AiThreadsFragment> {
    @Override
    public List<PresenterField<AiThreadsFragment>> getPresenterFields() {
        List<PresenterField<AiThreadsFragment>> binders = new ArrayList<>();
        binders.add(new PresenterBinding());
        return binders;
    }

    public class PresenterBinding extends PresenterField<AiThreadsFragment> {
        public PresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, AiThreadsPresenter.class);
        }

        @Override
        public void bind(com.bravebex.evry.ai.dashboard.aithreads.AiThreadsFragment target, MvpPresenter presenter) {
            // Throws ClassCastException if the presenter is not an AiThreadsPresenter.
            target.presenter = (com.bravebex.evry.ai.dashboard.aithreads.AiThreadsPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(com.bravebex.evry.ai.dashboard.aithreads.AiThreadsFragment target) {
            return target.createPresenter();
        }
    }
}
