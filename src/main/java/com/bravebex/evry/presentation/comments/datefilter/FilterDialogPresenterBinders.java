package com.bravebex.evry.presentation.comments.datefilter;

import W.g_2;
import W.j_2;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the fragment's single presenter binding.
 */
public class FilterDialogPresenterBinders extends j_2<FilterDialogFragment> {
    @Override
    public List<X.a_2<FilterDialogFragment>> a() {
        List<X.a_2<FilterDialogFragment>> dateFilterPresenterBindingList = new ArrayList<>();

        dateFilterPresenterBindingList.add(new FilterDialogPresenterBinding());

        return dateFilterPresenterBindingList;
    }

    // Binds the locally scoped presenter to the fragment's "presenter" field.
    public class FilterDialogPresenterBinding extends X.a_2<FilterDialogFragment> {
        public FilterDialogPresenterBinding() {
            // "presenter" and FilterDialogPresenter must match the fragment field assigned in a()
            // and the type it is cast to.
            super("presenter", PresenterType.LOCAL, null, FilterDialogPresenter.class);
        }

        @Override
        public void a(final FilterDialogFragment target, final g_2 presenter) {
            target.presenter = (FilterDialogPresenter) presenter;
        }

        @Override
        public g_2<?> e(final FilterDialogFragment delegate) {
            // Creation is left to the fragment's own createPresenter().
            return delegate.createPresenter();
        }
    }
}
