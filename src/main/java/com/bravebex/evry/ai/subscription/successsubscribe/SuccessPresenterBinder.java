package com.bravebex.evry.ai.subscription.successsubscribe;

import W.g_2;
import W.j_2;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the presenter bindings for AiProSuccessFragment. The list always holds exactly one
 * binding.
 */
public class SuccessPresenterBinder extends j_2<AiProSuccessFragment> {

    @Override
    public List<X.a_2<AiProSuccessFragment>> a() {
        final List<X.a_2<AiProSuccessFragment>> bindings = new ArrayList<>();
        bindings.add(new SuccessPresenterBinding());
        return bindings;
	}

	public class SuccessPresenterBinding extends X.a_2<AiProSuccessFragment>{

		public SuccessPresenterBinding(){
            // The name "presenter" matches the fragment field that a assigns below.
            super("presenter", PresenterType.LOCAL, null, AiProSuccessPresenter.class);

        }

	@Override
    public void a(AiProSuccessFragment target, g_2 presenter) {
        // The cast throws ClassCastException if the presenter passed in is not an
        // AiProSuccessPresenter.
        target.presenter = (AiProSuccessPresenter) presenter;
    }

    @Override
    public g_2<?> e(AiProSuccessFragment target) {
        return target.createPresenter();
    }
	}
}
