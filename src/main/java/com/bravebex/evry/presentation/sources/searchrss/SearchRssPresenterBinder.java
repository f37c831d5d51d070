package com.bravebex.evry.presentation.sources.searchrss;

import W.g_2;
import W.j_2;

import X.a_2;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the single binding for SearchRssFragment; a second presenter field would need its own
 * entry in this list.
 */
public class SearchRssPresenterBinder extends j_2<SearchRssFragment> {
	@Override
	public List<a_2<SearchRssFragment>> a() {
		List<a_2<SearchRssFragment>> result = new ArrayList<a_2<SearchRssFragment>>();
		result.add(new SearchRssPresenterBinding());
		return result;
	}

	// Binds the fragment's "presenter" field to a locally scoped SearchRssPresenter.
	public class SearchRssPresenterBinding extends a_2<SearchRssFragment> {
        public SearchRssPresenterBinding() {
			// The name "presenter" must match the field set in a(), and the class given here is
			// the one the cast below expects.
			super("presenter", PresenterType.LOCAL, null, SearchRssPresenter.class);
		}

		@Override
		public void a(SearchRssFragment target, g_2 presenter) {
			// Any presenter that is not a SearchRssPresenter makes this cast throw
			// ClassCastException.
			target.presenter = (SearchRssPresenter) presenter;
		}

		@Override
		public g_2<?> e(SearchRssFragment target) {
			return target.createPresenter();
		}
	}
}
