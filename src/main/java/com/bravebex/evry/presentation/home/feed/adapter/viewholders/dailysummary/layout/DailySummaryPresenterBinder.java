/*
 * Binds a presenter to the daily summary layout through one PresenterField. The library asks that
 * field for a presenter, which the layout itself creates, and then has the field store that
 * presenter on the layout.
 */
package com.bravebex.evry.presentation.home.feed.adapter.viewholders.dailysummary.layout;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class DailySummaryPresenterBinder extends PresenterBinder<DailySummaryLayout>
{
	@Override
	public List<PresenterField<DailySummaryLayout>> getPresenterFields()
	{
		List<PresenterField<DailySummaryLayout>> presenterBindings = new ArrayList<>();
		presenterBindings.add(new DailySummaryPresenterBinding());
		return presenterBindings;
	}

	public class DailySummaryPresenterBinding extends PresenterField<DailySummaryLayout>
	{
		public DailySummaryPresenterBinding()
		{
			super("presenter", PresenterType.LOCAL, null, DailySummaryPresenter.class);
		}

		@Override
		public void bind(DailySummaryLayout target, MvpPresenter presenter)
		{
			// The cast throws ClassCastException for any other presenter type. The layout's
			// presenter field must be reachable from this package.
			target.presenter = (DailySummaryPresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(DailySummaryLayout target)
		{
			return target.createPresenter();
		}
	}
}
