/*
 * Tells the MVP library how to fill the presenter field of AiSearchHistoryFragment.
 * getPresenterFields returns a new one-item list on each call. Its PresenterBinding declares a
 * LOCAL AiSearchHistoryPresenter named "presenter" with a null tag and gets an instance from the
 * fragment's providePresenter. bind casts the presenter it is given and stores it in
 * target.presenter.
 */
package com.bravebex.evry.ai.aisearch.history;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class AiSearchHistoryPresenterBinder extends PresenterBinder<AiSearchHistoryFragment> {
    @Override
    public List<PresenterField<AiSearchHistoryFragment>> getPresenterFields() {
        List<PresenterField<AiSearchHistoryFragment>> binders = new ArrayList<>();
        binders.add(new PresenterBinding());
        return binders;
    }

    public class PresenterBinding extends PresenterField<AiSearchHistoryFragment> {
        public PresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, AiSearchHistoryPresenter.class);
        }

        @Override
        public void bind(com.bravebex.evry.ai.aisearch.history.AiSearchHistoryFragment target, MvpPresenter presenter) {
            // Throws ClassCastException if passed a presenter that is not an
            // AiSearchHistoryPresenter.
            target.presenter = (com.bravebex.evry.ai.aisearch.history.AiSearchHistoryPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(com.bravebex.evry.ai.aisearch.history.AiSearchHistoryFragment target) {
            return target.providePresenter();
        }
    }
}
