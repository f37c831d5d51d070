/*
 * Lets the MVP library fill the presenter field of a PlatformsWidgetsLayout. getPresenterFields
 * supplies one PresenterBinding. That binding's providePresenter asks the layout for a presenter
 * through createPresenter, and its bind stores the result in the layout's presenter field.
 */
package com.bravebex.evry.presentation.sources.selectpanel;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;


public class PlatformsWidgetsLayoutBinder extends PresenterBinder<PlatformsWidgetsLayout>
{

    @Override
    public List<PresenterField<PlatformsWidgetsLayout>> getPresenterFields()
    {
        // A new list is built on every call and holds just the one binding.
        List<PresenterField<PlatformsWidgetsLayout>> presenters = new ArrayList<PresenterField<PlatformsWidgetsLayout>>();
        presenters.add(new PlatformsWidgetsLayoutBinder.PresenterBinding());
        return presenters;
    }

    public class PresenterBinding extends PresenterField<PlatformsWidgetsLayout>
    {

        public PresenterBinding()
        {
            // The name presenter matches the field that bind assigns. The library enum
            // PresenterType.LOCAL and a null tag are passed through as they stand.
            super("presenter", PresenterType.LOCAL, null, PlatformsWidgetsPresenter.class);
        }

        @Override
        public void bind(PlatformsWidgetsLayout delegateTarget, MvpPresenter presenter)
        {
            // This cast throws ClassCastException if the presenter passed in is not a
            // PlatformsWidgetsPresenter.
            delegateTarget.presenter = (PlatformsWidgetsPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PlatformsWidgetsLayout delegateTarget)
        {
            return delegateTarget.createPresenter();
        }
    }

}
