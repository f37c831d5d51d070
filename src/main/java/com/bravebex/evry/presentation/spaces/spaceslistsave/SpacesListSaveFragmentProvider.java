/*
 * Gives Moxy one presenter field for SpacesListSaveFragment: a LOCAL SpacesListSavePresenter with
 * no tag. When Moxy needs a presenter it calls the fragment's own providePresenter, and bind then
 * stores the presenter it gets in the fragment's presenter field.
 */
package com.bravebex.evry.presentation.spaces.spaceslistsave;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds SpacesListSaveFragment.presenter.
 */
public class SpacesListSaveFragmentProvider extends PresenterBinder<SpacesListSaveFragment> {
    @Override
    public List<PresenterField<SpacesListSaveFragment>> getPresenterFields() {
        List<PresenterField<SpacesListSaveFragment>> fields = new ArrayList<>();
        // The presenter class named here must match the cast in bind, because Moxy builds and
        // binds presenters of this class.
        fields.add(new PresenterField<SpacesListSaveFragment>("presenter", PresenterType.LOCAL, null, SpacesListSavePresenter.class) {
            @Override
            public void bind(SpacesListSaveFragment target, MvpPresenter presenter) {
                // The cast throws ClassCastException if anything other than a
                // SpacesListSavePresenter is passed in.
                target.presenter = (SpacesListSavePresenter) presenter;
            }

            @Override
            public MvpPresenter<?> providePresenter(SpacesListSaveFragment target) {
                return target.providePresenter();
            }
        });
        return fields;
    }
}
