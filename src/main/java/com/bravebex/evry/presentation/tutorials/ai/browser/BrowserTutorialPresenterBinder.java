/*
 * Connects a BrowserTutorialLayout to its presenter through Moxy. getPresenterFields returns one
 * field description. The layout supplies the presenter through its createPresenter method, and
 * bind stores the result in the layout's presenter field.
 */
package com.bravebex.evry.presentation.tutorials.ai.browser;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;


public class BrowserTutorialPresenterBinder extends PresenterBinder<BrowserTutorialLayout> {

    @Override
    public List<PresenterField<BrowserTutorialLayout>> getPresenterFields() {
        List<PresenterField<BrowserTutorialLayout>> binders = new ArrayList<>();
        binders.add(new BrowserTutorialPresenterBinding());
        return binders;
    }

    public class BrowserTutorialPresenterBinding extends PresenterField<BrowserTutorialLayout> {

        public BrowserTutorialPresenterBinding() {
            // The tag "presenter" names the field that bind assigns. The type is LOCAL with a null
            // presenter id, and the class must match the cast below.
            super("presenter", PresenterType.LOCAL, null, BrowserTutorialPresenter.class);
        }

        @Override
        public void bind(BrowserTutorialLayout target, MvpPresenter presenter) {
            // The cast throws ClassCastException for any presenter that is not a
            // BrowserTutorialPresenter.
            target.presenter = (BrowserTutorialPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(BrowserTutorialLayout target) {
            // Delegates to createPresenter, not to a method named providePresenter.
            return target.createPresenter();
        }
    }
}
