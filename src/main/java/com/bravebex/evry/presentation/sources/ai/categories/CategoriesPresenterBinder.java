/*
 * Connects SourceCategoryLayout to its SourceCategoriesPresenter for the Moxy MVP library. The
 * library takes the one field description from getPresenterFields, asks the layout for a presenter
 * through providePresenter and stores it back in the layout through bind.
 */
package com.bravebex.evry.presentation.sources.ai.categories;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class CategoriesPresenterBinder extends PresenterBinder<SourceCategoryLayout> {

    @Override
    public List<PresenterField<SourceCategoryLayout>> getPresenterFields() {
        // A fresh list is built per call and holds one entry, since the layout has a single
        // presenter field.
        List<PresenterField<SourceCategoryLayout>> b = new ArrayList<>();
        b.add(new CategoriesPresenterBinding());
        return b;
    }

    public class CategoriesPresenterBinding extends PresenterField<SourceCategoryLayout> {

        public CategoriesPresenterBinding() {
            // Passes the field name, LOCAL scope tied to this layout, no presenter id, and the
            // presenter class, which must match the cast in bind.
            super("presenter", PresenterType.LOCAL, null, SourceCategoriesPresenter.class);
        }

        @Override
        public void bind(SourceCategoryLayout layout, MvpPresenter presenter) {
            layout.presenter = (SourceCategoriesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SourceCategoryLayout layout) {
            return layout.createPresenter();
        }
    }
}
