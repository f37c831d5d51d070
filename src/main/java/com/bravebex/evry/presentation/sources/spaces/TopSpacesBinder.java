/*
 * Tells the MVP library how to fill the presenter field of a TopSpacesFragment with a
 * SpacesRouterPresenter. The one PresenterBinding gets its presenter from the fragment's
 * providePresenter method, not from a createPresenter, and bind stores it in the fragment's
 * presenter field.
 */
package com.bravebex.evry.presentation.sources.spaces;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;


public class TopSpacesBinder extends PresenterBinder<TopSpacesFragment>
{

    @Override
    public List<PresenterField<TopSpacesFragment>> getPresenterFields()
    {
        // A new list with one binding is built on every call.
        List<PresenterField<TopSpacesFragment>> presenters = new ArrayList<PresenterField<TopSpacesFragment>>();
        presenters.add(new TopSpacesBinder.PresenterBinding());
        return presenters;
    }

    public class PresenterBinding extends PresenterField<TopSpacesFragment>
    {

        public PresenterBinding()
        {
            // The name presenter matches the field that bind assigns. The class given here is
            // SpacesRouterPresenter, not a presenter named after the fragment.
            super("presenter", PresenterType.LOCAL, null, SpacesRouterPresenter.class);
        }

        @Override
        public void bind(TopSpacesFragment delegateTarget, MvpPresenter presenter)
        {
            // If the presenter passed in is not a SpacesRouterPresenter, the cast throws
            // ClassCastException.
            delegateTarget.presenter = (SpacesRouterPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(TopSpacesFragment delegateTarget)
        {
            return delegateTarget.providePresenter();
        }
    }

}
