package com.bravebex.evry.presentation.textdialog;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

import W.g_2;
import W.j_2;
import X.a_2;

/**
 * Registers exactly one binding for TextMaterialDialogFragment. A new presenter field on the
 * fragment needs its own binding added to the list in a().
 */
public class TextDialogPresenterBinder extends j_2<TextMaterialDialogFragment> {
    @Override
    public List<a_2<TextMaterialDialogFragment>> a() {
        List<a_2<TextMaterialDialogFragment>> binders = new ArrayList<>();
        binders.add(new TextDialogPresenterBinding());
        return binders;
    }

    public class TextDialogPresenterBinding extends a_2<TextMaterialDialogFragment> {

        public TextDialogPresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, TextMaterialDialogPresenter.class);
        }

        @Override
        public void a(TextMaterialDialogFragment target, g_2 presenter) {
            // The cast must name the same class passed to super, or a ClassCastException is thrown
            // here.
            target.presenter = (TextMaterialDialogPresenter) presenter;
        }

        @Override
        public g_2<?> e(TextMaterialDialogFragment target) {
            return target.providePresenter();
        }
    }
}
