/*
 * Tells the MVP framework how a SearchBarWithMenu gets its presenter. getPresenterFields returns
 * one binding, which asks the widget for a presenter and writes the result into its presenter
 * field.
 */
package com.bravebex.evry.presentation.searchbar;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;



import java.util.ArrayList;
import java.util.List;

public class SearchBarPresenterBinder extends PresenterBinder<SearchBarWithMenu> {

    @Override
    public List<PresenterField<SearchBarWithMenu>> getPresenterFields() {
        List<PresenterField<SearchBarWithMenu>> bindings = new ArrayList<>();

        bindings.add(new SearchBarPresenterBinding());

        return bindings;
    }

    public class SearchBarPresenterBinding extends PresenterField<SearchBarWithMenu> {

        public SearchBarPresenterBinding() {
            // The arguments are the tag "presenter", the LOCAL type, a null presenter id, and
            // SearchBarWithMenuPresenter as the class produced.
            super("presenter", PresenterType.LOCAL, null, SearchBarWithMenuPresenter.class);
        }

        @Override
        public void bind(SearchBarWithMenu target, MvpPresenter presenter) {
            // The cast relies on the framework passing back the presenter that providePresenter
            // created.
            target.presenter = (SearchBarWithMenuPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SearchBarWithMenu target) {
            // The widget's providePresenter decides how the presenter is built. This binding only
            // forwards the call.
            return target.providePresenter();
        }
    }
}
