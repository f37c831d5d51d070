/*
 * Tells the MVP library how to fill the presenter field of a TopSpacesLayout with a
 * TopSpacesLayoutPresenter. Its single PresenterBinding calls the layout's providePresenter to get
 * the instance, and bind then stores that instance in the layout's presenter field.
 */
package com.bravebex.evry.presentation.sources.spaces;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;


public class TopSpacesLayoutBinder extends PresenterBinder<TopSpacesLayout>
{

    @Override
    public List<PresenterField<TopSpacesLayout>> getPresenterFields()
    {
        // Built fresh on every call, holding exactly one binding.
        List<PresenterField<TopSpacesLayout>> presenters = new ArrayList<PresenterField<TopSpacesLayout>>();
        presenters.add(new TopSpacesLayoutBinder.PresenterBinding());
        return presenters;
    }

    public class PresenterBinding extends PresenterField<TopSpacesLayout>
    {

        public PresenterBinding()
        {
            // Registers the field name presenter with PresenterType.LOCAL and a null tag.
            super("presenter", PresenterType.LOCAL, null, TopSpacesLayoutPresenter.class);
        }

        @Override
        public void bind(TopSpacesLayout delegateTarget, MvpPresenter presenter)
        {
            // If the presenter passed in is not a TopSpacesLayoutPresenter, the cast throws
            // ClassCastException.
            delegateTarget.presenter = (TopSpacesLayoutPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(TopSpacesLayout delegateTarget)
        {
            return delegateTarget.providePresenter();
        }
    }

}
