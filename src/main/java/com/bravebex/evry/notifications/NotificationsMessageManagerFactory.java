/*
 * Builds a new NotificationsMessageManager on every get() call from the injector's Context alone.
 * It then member-injects it, so injected fields are set before the caller receives it.
 */
package com.bravebex.evry.notifications;

import javax.inject.Provider;

import android.content.Context;

import injection.Injector;

public class NotificationsMessageManagerFactory implements Provider {
  private final Injector provider;

  public NotificationsMessageManagerFactory(Injector injector) {
    this.provider = injector;
  }

  @Override
  public Object get() {
    NotificationsMessageManager result = new NotificationsMessageManager(this.provider.getInstance(Context.class));
    this.provider.injectMembers(result);
    return result;
  }
}
