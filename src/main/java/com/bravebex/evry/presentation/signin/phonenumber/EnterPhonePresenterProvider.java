/*
 * Builds a fresh EnterPhonePresenter on every get() call. It asks the injector for each of the
 * five constructor dependencies in the order listed, then has the injector fill in member
 * injection on the new instance before returning it.
 */
package com.bravebex.evry.presentation.signin.phonenumber;

import routing.Router;

import auth.PhoneAuthManager;

import com.bravebex.evry.interactions.system.PhoneNumberInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

import app.core.scheduling.SchedulerProvider;

import javax.inject.Provider;
import injection.Injector;

public class EnterPhonePresenterProvider implements Provider {
  private final Injector injector;

  public EnterPhonePresenterProvider(Injector injector) {
    this.injector = injector;
  }

  @Override
  public Object get() {
    EnterPhonePresenter presenter = new EnterPhonePresenter(
        injector.getInstance(Router.class),
        injector.getInstance(PhoneNumberInteractor.class),
        injector.getInstance(PhoneAuthManager.class),
        injector.getInstance(SchedulerProvider.class),
        injector.getInstance(ErrorHandler.class)
    );
    // Runs only after construction, so members injected here are still unset while the
    // EnterPhonePresenter constructor runs.
    injector.injectMembers(presenter);
    return presenter;
  }
}
