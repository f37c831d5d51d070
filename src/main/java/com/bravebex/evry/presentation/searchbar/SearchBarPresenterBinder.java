package com.bravebex.evry.presentation.searchbar;

import com.arellomobile.mvp.presenter.PresenterType;

import binding.PresenterBinding;

import registry.MvpPresenter;
import registry.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies exactly one presenter binding for SearchBarWithMenu.
 */
public class SearchBarPresenterBinder extends PresenterBinder<SearchBarWithMenu> {

    @Override
    public List<PresenterBinding<SearchBarWithMenu>> getPresenterBindings() {
        List<PresenterBinding<SearchBarWithMenu>> bindings = new ArrayList<>();

        bindings.add(new SearchBarPresenterBinding());

        return bindings;
    }

    public class SearchBarPresenterBinding extends PresenterBinding<SearchBarWithMenu> {

        public SearchBarPresenterBinding() {
            // The field name "presenter" passed here must match the field that bindPresenter
            // assigns.
            super("presenter", PresenterType.LOCAL, null, SearchBarWithMenuPresenter.class);
        }

        @Override
        public void bindPresenter(SearchBarWithMenu target, MvpPresenter presenter) {
            // Throws ClassCastException if providePresenter ever returns something other than a
            // SearchBarWithMenuPresenter.
            target.presenter = (SearchBarWithMenuPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> getPresenter(SearchBarWithMenu target) {
            // Presenter creation is delegated to the view via providePresenter.
            return target.providePresenter();
        }
    }
}
