package com.bravebex.evry.presentation.signin.embedded;

import auth.GoogleSignInProvider;
import auth.PermissionHandler;

import android.content.Context;

import app.analytics.ActionTracker;
import app.core.scheduling.SchedulerProvider;

import com.bravebex.evry.ai.wizeuser.WizeProfileInteractor;
import com.bravebex.evry.interactions.auth.AuthBravebexInteractor;
import com.bravebex.evry.interactions.coins.redeem.RedeemInteractor;
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;
import com.bravebex.evry.presentation.permissions.PermissionsInteractor;
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher;

public class EmbeddedSigninPresenterProvider implements javax.inject.Provider {
	private final injection.Injector injector;

	public EmbeddedSigninPresenterProvider(final injection.Injector injector) {
		this.injector = injector;
	}

	@Override
	public Object get() {
		// The argument order must match the presenter constructor's thirteen parameters. Java
		// evaluates arguments left to right, so routing.Router is requested first and ErrorHandler last.
		// Reordering here without changing the constructor passes the wrong objects, or fails to
		// compile where the types differ.
		EmbeddedSigninPresenter presenter = new EmbeddedSigninPresenter(
				injector.getInstance(routing.Router.class),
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
