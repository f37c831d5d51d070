package com.bravebex.evry.presentation.signin.embedded;

import auth.GoogleSignInProvider;
import auth.PermissionHandler;

import android.content.Context;

import app.analytics2.ActionTracker;
import app.core.scheduling.SchedulerProvider;

import com.bravebex.evry.ai.wizeuser.WizeProfileInteractor;
import com.bravebex.evry.interactions.auth.AuthBravebexInteractor;
import com.bravebex.evry.interactions.coins.redeem.RedeemInteractor;
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;
import com.bravebex.evry.presentation.permissions.PermissionsInteractor;
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher;

public class EmbeddedSigninPresenterProvider implements M3.a_2 {
	private final o3.a_2 injector;

	public EmbeddedSigninPresenterProvider(final o3.a_2 injector) {
		this.injector = injector;
	}

	@Override
	public Object get() {
		// The argument order must match the presenter constructor's thirteen parameters. Java
		// evaluates arguments left to right, so P2.p_2 is requested first and ErrorHandler last.
		// Reordering here without changing the constructor passes the wrong objects, or fails to
		// compile where the types differ.
		EmbeddedSigninPresenter presenter = new EmbeddedSigninPresenter(
				injector.getInstance(P2.p_2.class),
				injector.getInstance(ActionTracker.class),
				injector.getInstance(Context.class),
				injector.getInstance(SchedulerProvider.class),
				injector.getInstance(AuthBravebexInteractor.class),
				injector.getInstance(WidgetsInteractor.class),
				injector.getInstance(WizeProfileInteractor.class),
				injector.getInstance(RedeemInteractor.class),
				injector.getInstance(PermissionHandler.class),
				injector.getInstance(GoogleSignInProvider.class),
				injector.getInstance(PermissionsInteractor.class),
				injector.getInstance(RemoteConfigFetcher.class),
				injector.getInstance(ErrorHandler.class)
		);
		// Member injection runs only after the constructor returns, so injected members are still
		// unset while the constructor runs.
		injector.injectMembers(presenter);
		return presenter;
	}
}
