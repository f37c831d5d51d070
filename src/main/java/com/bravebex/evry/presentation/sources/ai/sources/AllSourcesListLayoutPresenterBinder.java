/*
 * Binds an AllSourcesListPresenter to an AllSourcesListLayout for the Moxy framework through one
 * PresenterField. The presenter comes from the layout's providePresenter method and is written
 * back into its presenter field.
 */
package com.bravebex.evry.presentation.sources.ai.sources;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class AllSourcesListLayoutPresenterBinder extends PresenterBinder<AllSourcesListLayout> {
    @Override
    public List<PresenterField<AllSourcesListLayout>> getPresenterFields() {
        List<PresenterField<AllSourcesListLayout>> presenterBindings = new ArrayList<PresenterField<AllSourcesListLayout>>();
        presenterBindings.add(new PresenterBinding());
        return presenterBindings;
    }

    public class PresenterBinding extends PresenterField<AllSourcesListLayout> {
        public PresenterBinding() {
            // This is a LOCAL presenter under the tag "presenter" with a null id, so the instance
            // is tied to this layout's delegate and is not looked up in a global store.
            super("presenter", PresenterType.LOCAL, null, AllSourcesListPresenter.class);
        }

        @Override
        public void bind(AllSourcesListLayout target, MvpPresenter presenter) {
            target.presenter = (AllSourcesListPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AllSourcesListLayout target) {
            return target.providePresenter();
        }
    }
}
