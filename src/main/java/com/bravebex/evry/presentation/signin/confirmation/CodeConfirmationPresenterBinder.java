package com.bravebex.evry.presentation.signin.confirmation;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the presenter bindings for CodeConfirmationFragment. The returned list always holds
 * exactly one entry.
 */
public class CodeConfirmationPresenterBinder extends W.j_2<CodeConfirmationFragment> {
    @Override
    public List<X.a_2<CodeConfirmationFragment>> a() {
        // A new list is built on every call, so callers never share it.
        List<X.a_2<CodeConfirmationFragment>> binders = new ArrayList<>();
        binders.add(new PresenterBinding());
        return binders;
    }


    public class PresenterBinding extends X.a_2<CodeConfirmationFragment>
    {
        public PresenterBinding() {
            // The name and class must agree with the fragment field that a() assigns, or the cast
            // there throws.
            super("presenter", PresenterType.LOCAL, null, CodeConfirmationPresenter.class);
        }

        @Override
        public void a(CodeConfirmationFragment target, W.g_2 presenter)
        {
            target.presenter = (CodeConfirmationPresenter) presenter;
        }

        @Override
        public W.g_2<?> e(CodeConfirmationFragment target)
        {
            return target.createPresenter();
        }
    }

}
