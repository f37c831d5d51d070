/*
 * Gives Moxy one presenter field for SaveToSpaceTutorialFragment: a LOCAL
 * SaveToSpaceTutorialPresenter with no tag. To make a presenter, Moxy asks the fragment's
 * providePresenter, and bind casts the result into the fragment's presenter field.
 */
package com.bravebex.evry.presentation.spaces.tutorial;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds SaveToSpaceTutorialFragment.presenter.
 */
public class SaveToSpaceTutorialFragmentProvider extends PresenterBinder<SaveToSpaceTutorialFragment> {
    @Override
    public List<PresenterField<SaveToSpaceTutorialFragment>> getPresenterFields() {
        List<PresenterField<SaveToSpaceTutorialFragment>> fields = new ArrayList<>();
        // The presenter class named here must match the cast in bind below.
        fields.add(new PresenterField<SaveToSpaceTutorialFragment>("presenter", PresenterType.LOCAL, null, SaveToSpaceTutorialPresenter.class) {
            @Override
            public void bind(SaveToSpaceTutorialFragment target, MvpPresenter presenter) {
                // Throws ClassCastException if the presenter is not a
                // SaveToSpaceTutorialPresenter.
                target.presenter = (SaveToSpaceTutorialPresenter) presenter;
            }

            @Override
            public MvpPresenter<?> providePresenter(SaveToSpaceTutorialFragment target) {
                return target.providePresenter();
            }
        });
        return fields;
    }
}
