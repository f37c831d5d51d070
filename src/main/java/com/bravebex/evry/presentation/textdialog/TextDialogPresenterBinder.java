/*
 * Connects a TextMaterialDialogFragment to its presenter through the Moxy MVP library.
 * getPresenterFields returns one field description. The library asks the fragment for a presenter
 * through providePresenter and then stores it on the fragment through bind.
 */
package com.bravebex.evry.presentation.textdialog;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;


public class TextDialogPresenterBinder extends PresenterBinder<TextMaterialDialogFragment> {
    @Override
    public List<PresenterField<TextMaterialDialogFragment>> getPresenterFields() {
        List<PresenterField<TextMaterialDialogFragment>> binders = new ArrayList<>();
        binders.add(new TextDialogPresenterBinding());
        return binders;
    }

    public class TextDialogPresenterBinding extends PresenterField<TextMaterialDialogFragment> {

        public TextDialogPresenterBinding() {
            // The tag "presenter" names the fragment field that bind writes. The type is LOCAL
            // with a null presenter id, and the class argument must match the cast in bind.
            super("presenter", PresenterType.LOCAL, null, TextMaterialDialogPresenter.class);
        }

        @Override
        public void bind(TextMaterialDialogFragment target, MvpPresenter presenter) {
            // Throws ClassCastException if handed any presenter other than a
            // TextMaterialDialogPresenter.
            target.presenter = (TextMaterialDialogPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(TextMaterialDialogFragment target) {
            return target.providePresenter();
        }
    }
}
