/*
 * Connects CodeConfirmationFragment to its presenter for the Moxy framework. getPresenterFields
 * hands out a single PresenterBinding. That binding's providePresenter asks the fragment to build
 * the presenter, and its bind stores the result in the fragment's presenter field.
 */
package com.bravebex.evry.presentation.signin.confirmation;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class CodeConfirmationPresenterBinder extends PresenterBinder<CodeConfirmationFragment> {
    @Override
    public List<PresenterField<CodeConfirmationFragment>> getPresenterFields() {
        List<PresenterField<CodeConfirmationFragment>> binders = new ArrayList<>();
        binders.add(new PresenterBinding());
        return binders;
    }


    /**
     * Describes the fragment's one presenter field. The values passed to super tell the framework
     * how to look up or create the presenter for this field.
     */
    public class PresenterBinding extends PresenterField<CodeConfirmationFragment>
    {
        public PresenterBinding() {
            // Passes the tag "presenter", local scope, no presenter id and
            // CodeConfirmationPresenter as the presenter class.
            super("presenter", PresenterType.LOCAL, null, CodeConfirmationPresenter.class);
        }

        @Override
        public void bind(CodeConfirmationFragment target, MvpPresenter presenter)
        {
            // The cast throws ClassCastException for a presenter of any other class. The field is
            // written directly from this class, so it must stay visible within the package.
            target.presenter = (CodeConfirmationPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CodeConfirmationFragment target)
        {
            // Construction is left to the fragment, so the presenter's dependencies come from
            // whatever createPresenter uses.
            return target.createPresenter();
        }
    }

}
