/*
 * Tells Moxy how to create and attach the presenter of a SearchRssFragment. getPresenterFields
 * returns a single binding. Its providePresenter delegates to the fragment's createPresenter, and
 * its bind stores the result in the fragment's presenter field. The binding declares the field
 * name "presenter", the LOCAL type, a null tag and SearchRssPresenter as its class.
 */
package com.bravebex.evry.presentation.sources.searchrss;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;


import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class SearchRssPresenterBinder extends PresenterBinder<SearchRssFragment> {
	@Override
	public List<PresenterField<SearchRssFragment>> getPresenterFields() {
		List<PresenterField<SearchRssFragment>> result = new ArrayList<PresenterField<SearchRssFragment>>();
		result.add(new SearchRssPresenterBinding());
		return result;
	}

	// Binds the fragment's "presenter" field to a locally scoped SearchRssPresenter.
	public class SearchRssPresenterBinding extends PresenterField<SearchRssFragment> {
        public SearchRssPresenterBinding() {
			super("presenter", PresenterType.LOCAL, null, SearchRssPresenter.class);
		}

		@Override
		public void bind(SearchRssFragment target, MvpPresenter presenter) {
			// The cast succeeds only for a SearchRssPresenter; any other presenter type throws
			// ClassCastException here.
			target.presenter = (SearchRssPresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(SearchRssFragment target) {
			return target.createPresenter();
		}
	}
}
