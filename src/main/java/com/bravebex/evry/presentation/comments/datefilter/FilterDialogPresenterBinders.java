/*
 * Hands the MVP library the single presenter field of FilterDialogFragment. getPresenterFields
 * returns one binding, which asks the fragment to create a FilterDialogPresenter and then stores
 * it in the fragment's presenter field, registered as LOCAL with a null tag.
 */
package com.bravebex.evry.presentation.comments.datefilter;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class FilterDialogPresenterBinders extends PresenterBinder<FilterDialogFragment> {
    @Override
    public List<PresenterField<FilterDialogFragment>> getPresenterFields() {
        // A new list is built on each call and always contains exactly one binding.
        List<PresenterField<FilterDialogFragment>> dateFilterPresenterBindingList = new ArrayList<>();

        dateFilterPresenterBindingList.add(new FilterDialogPresenterBinding());

        return dateFilterPresenterBindingList;
    }

    // Binds the locally scoped presenter to the fragment's "presenter" field.
    public class FilterDialogPresenterBinding extends PresenterField<FilterDialogFragment> {
        public FilterDialogPresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, FilterDialogPresenter.class);
        }

        @Override
        public void bind(final FilterDialogFragment target, final MvpPresenter presenter) {
            // The cast throws ClassCastException if the supplied presenter is not a
            // FilterDialogPresenter.
            target.presenter = (FilterDialogPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(final FilterDialogFragment delegate) {
            // The fragment's createPresenter decides how the presenter is built; this only returns
            // its result.
            return delegate.createPresenter();
        }
    }
}
