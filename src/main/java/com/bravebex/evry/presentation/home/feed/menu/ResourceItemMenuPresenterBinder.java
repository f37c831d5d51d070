package com.bravebex.evry.presentation.home.feed.menu;

import registry.MvpPresenter;
import registry.PresenterBinder;

import binding.PresenterBinding;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Connects ResourceItemMenuFragment to its presenter through one LOCAL binding.
 */
public class ResourceItemMenuPresenterBinder extends PresenterBinder<ResourceItemMenuFragment> {
    @Override
    public List<PresenterBinding<ResourceItemMenuFragment>> getPresenterBindings() {
        List<PresenterBinding<ResourceItemMenuFragment>> bindings = new ArrayList<>();
        bindings.add(new ResourceItemMenuPresenterBinding());
        return bindings;
    }

    public class ResourceItemMenuPresenterBinding extends PresenterBinding<ResourceItemMenuFragment>{
        public ResourceItemMenuPresenterBinding() {
            // Tag "presenter" with a null id. The instance comes from the fragment's
            // createPresenter.
            super("presenter", PresenterType.LOCAL, null, ResourceItemMenuPresenter.class);
        }

        @Override
        public void bind(ResourceItemMenuFragment target, MvpPresenter presenter) {
            // target.presenter must be accessible and typed as ResourceItemMenuPresenter, or this
            // cast fails.
            target.presenter = (ResourceItemMenuPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> getPresenter(ResourceItemMenuFragment target) {
            return target.createPresenter();
        }
    }
}
