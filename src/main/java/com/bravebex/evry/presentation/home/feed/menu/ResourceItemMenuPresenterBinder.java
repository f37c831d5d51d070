/*
 * Gives Moxy the single presenter binding for ResourceItemMenuFragment. The binding declares a
 * LOCAL ResourceItemMenuPresenter and builds it by calling the fragment's createPresenter. It then
 * writes the instance the framework passes back into the fragment's presenter field, so
 * createPresenter must return that class or the cast in bind fails.
 */
package com.bravebex.evry.presentation.home.feed.menu;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;


import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class ResourceItemMenuPresenterBinder extends PresenterBinder<ResourceItemMenuFragment> {
    @Override
    public List<PresenterField<ResourceItemMenuFragment>> getPresenterFields() {
        // A new list is built on each call, so the returned list is not shared between callers.
        List<PresenterField<ResourceItemMenuFragment>> bindings = new ArrayList<>();
        bindings.add(new ResourceItemMenuPresenterBinding());
        return bindings;
    }

    public class ResourceItemMenuPresenterBinding extends PresenterField<ResourceItemMenuFragment>{
        public ResourceItemMenuPresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, ResourceItemMenuPresenter.class);
        }

        @Override
        public void bind(ResourceItemMenuFragment target, MvpPresenter presenter) {
            target.presenter = (ResourceItemMenuPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ResourceItemMenuFragment target) {
            return target.createPresenter();
        }
    }
}
