/*
 * Tells the MVP library how to fill the presenter field of a SocialPlatformsFragment. Its single
 * PresenterBinding gets a presenter from the fragment's createPresenter, then bind writes that
 * presenter back into the fragment's presenter field.
 */
package com.bravebex.evry.presentation.sources.socialplatforms;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;


public class SocialPlatformsPresenterBinder extends PresenterBinder<SocialPlatformsFragment>
{

    @Override
    public List<PresenterField<SocialPlatformsFragment>> getPresenterFields()
    {
        // Each call returns a newly built list that holds exactly one binding.
        List<PresenterField<SocialPlatformsFragment>> presenters = new ArrayList<PresenterField<SocialPlatformsFragment>>();
        presenters.add(new SocialPlatformsPresenterBinder.PresenterBinding());
        return presenters;
    }

    public class PresenterBinding extends PresenterField<SocialPlatformsFragment>
    {

        public PresenterBinding()
        {
            // The name presenter names the field that bind sets. LOCAL and a null tag are passed
            // to the library as they stand.
            super("presenter", PresenterType.LOCAL, null, SocialPlatformsPresenter.class);
        }

        @Override
        public void bind(SocialPlatformsFragment delegateTarget, MvpPresenter presenter)
        {
            // If the presenter passed in is not a SocialPlatformsPresenter, this cast throws
            // ClassCastException.
            delegateTarget.presenter = (SocialPlatformsPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SocialPlatformsFragment delegateTarget)
        {
            return delegateTarget.createPresenter();
        }
    }

}
