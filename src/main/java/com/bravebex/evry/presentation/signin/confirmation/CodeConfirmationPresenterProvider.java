/*
 * Builds a CodeConfirmationPresenter on request by fetching each of its six constructor
 * dependencies from the injector. It then lets the injector fill any injectable members of the new
 * instance before returning it.
 */
package com.bravebex.evry.presentation.signin.confirmation;

import auth.PhoneAuthManager;

import app.core.scheduling.SchedulerProvider;

import com.bravebex.evry.interactions.auth.AuthBravebexInteractor;
import com.bravebex.evry.navigation.ScreensInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

public class CodeConfirmationPresenterProvider implements javax.inject.Provider {
	/**
	 * Supplies every constructor dependency and the member injection; set once in the constructor.
	 */
	private final injection.Injector injector;

	public CodeConfirmationPresenterProvider(final injection.Injector injector) {
		this.injector = injector;
	}

	@Override
	public Object get() {
		// The argument order must match the presenter constructor's parameters. Java evaluates
		// arguments left to right, so routing.Router is requested first.
		CodeConfirmationPresenter presenter = new CodeConfirmationPresenter(
				injector.getInstance(routing.Router.class),
				injector.getInstance(SchedulerProvider.class),
				injector.getInstance(AuthBravebexInteractor.class),
				injector.getInstance(PhoneAuthManager.class),
				injector.getInstance(ScreensInteractor.class),
				injector.getInstance(ErrorHandler.class)
		);
		// Runs after construction, so members filled here are not yet set while the presenter's
		// constructor is running.
		injector.injectMembers(presenter);
		return presenter;
	}
}
