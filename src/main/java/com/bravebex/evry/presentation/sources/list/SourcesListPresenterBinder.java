/*
 * Tells Moxy how to create and attach the presenter of a SourcesListLayout. getPresenterFields
 * returns a single binding. Its providePresenter asks the layout for the instance through
 * providePresenter, and its bind stores the result in the layout's presenter field. The binding
 * declares the field name "presenter", the LOCAL type, a null tag and SourcesListPresenter as its
 * class.
 */
package com.bravebex.evry.presentation.sources.list;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;


import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class SourcesListPresenterBinder extends PresenterBinder<SourcesListLayout> {
	@Override
	public List<PresenterField<SourcesListLayout>> getPresenterFields() {
		List<PresenterField<SourcesListLayout>> result = new ArrayList<PresenterField<SourcesListLayout>>();
		result.add(new SourcesListPresenterBinding());
		return result;
	}

	// Binds the layout's "presenter" field to a locally scoped SourcesListPresenter.
	public class SourcesListPresenterBinding extends PresenterField<SourcesListLayout> {
        public SourcesListPresenterBinding() {
			super("presenter", PresenterType.LOCAL, null, SourcesListPresenter.class);
		}

		@Override
		public void bind(SourcesListLayout target, MvpPresenter presenter) {
			// The cast succeeds only for a SourcesListPresenter; any other presenter type throws
			// ClassCastException here.
			target.presenter = (SourcesListPresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(SourcesListLayout target) {
			return target.providePresenter();
		}
	}
}
