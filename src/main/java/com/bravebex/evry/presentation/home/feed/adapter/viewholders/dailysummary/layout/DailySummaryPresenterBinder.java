package com.bravebex.evry.presentation.home.feed.adapter.viewholders.dailysummary.layout;

import W.g_2;
import W.j_2;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the presenter bindings for DailySummaryLayout. There is only one, so the list always holds
 * one entry.
 */
public class DailySummaryPresenterBinder extends j_2<DailySummaryLayout>
{
	@Override
	public List<X.a_2<DailySummaryLayout>> a()
	{
		List<X.a_2<DailySummaryLayout>> presenterBindings = new ArrayList<>();
		presenterBindings.add(new DailySummaryPresenterBinding());
		return presenterBindings;
	}

	public class DailySummaryPresenterBinding extends X.a_2<DailySummaryLayout>
	{
		public DailySummaryPresenterBinding()
		{
			// The tag "presenter" matches the field assigned in a(). LOCAL scope ties the
			// presenter to this layout instance rather than sharing it.
			super("presenter", PresenterType.LOCAL, null, DailySummaryPresenter.class);
		}

		@Override
		public void a(DailySummaryLayout target, g_2 presenter)
		{
			// The cast fails if a presenter of any other class is passed in.
			target.presenter = (DailySummaryPresenter) presenter;
		}

		@Override
		public g_2<?> e(DailySummaryLayout target)
		{
			// The layout builds its own presenter, so createPresenter must not return null.
			return target.createPresenter();
		}
	}
}
