package com.bravebex.evry.presentation.sources.list;

import W.g_2;
import W.j_2;

import X.a_2;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the single binding for SourcesListLayout; a second presenter field would need its own
 * entry in this list.
 */
public class SourcesListPresenterBinder extends j_2<SourcesListLayout> {
	@Override
	public List<a_2<SourcesListLayout>> a() {
		List<a_2<SourcesListLayout>> result = new ArrayList<a_2<SourcesListLayout>>();
		result.add(new SourcesListPresenterBinding());
		return result;
	}

	// Binds the layout's "presenter" field to a locally scoped SourcesListPresenter.
	public class SourcesListPresenterBinding extends a_2<SourcesListLayout> {
        public SourcesListPresenterBinding() {
			// The name "presenter" must match the field set in a(), and the class given here is
			// the one the cast below expects.
			super("presenter", PresenterType.LOCAL, null, SourcesListPresenter.class);
		}

		@Override
		public void a(SourcesListLayout target, g_2 presenter) {
			// Any presenter that is not a SourcesListPresenter makes this cast throw
			// ClassCastException.
			target.presenter = (SourcesListPresenter) presenter;
		}

		@Override
		public g_2<?> e(SourcesListLayout target) {
			return target.providePresenter();
		}
	}
}
