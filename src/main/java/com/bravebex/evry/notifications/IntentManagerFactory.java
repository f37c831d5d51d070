/*
 * Builds a new IntentManager on every get() call from sixteen injector-supplied dependencies, then
 * member-injects it. These cover routing, screens, scheduling, resources, comments, referrals,
 * promocodes, events, auth, search, activity and action tracking, profile, remote config, settings
 * and Context.
 */
package com.bravebex.evry.notifications;

import javax.inject.Provider;

import routing.Router;

import android.content.Context;

import app.analytics.ActionTracker;

import app.core.scheduling.SchedulerProvider;

import com.bravebex.evry.interactions.auth.AuthBravebexInteractor;
import com.bravebex.evry.interactions.coins.ActivatePromocodeInteractor;
import com.bravebex.evry.interactions.settings.SettingsInteractor;
import com.bravebex.evry.interactions.social.comments.CommentsInteractor;
import com.bravebex.evry.interactions.social.events.UserEventsInteractor;
import com.bravebex.evry.interactions.social.resources.ResourcesInteractor;
import com.bravebex.evry.interactions.users.profile.ProfileInteractor;
import com.bravebex.evry.navigation.ScreensInteractor;
import com.bravebex.evry.services.referrals.ReferralManager;
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher;

import injection.Injector;

import search.SearchEngineInteractor;

import useractivity.OfferActivityTracker;

public class IntentManagerFactory implements Provider {
  private final Injector provider;

  public IntentManagerFactory(Injector injector) {
    this.provider = injector;
  }

  @Override
  public Object get() {
    // All sixteen getInstance calls run on every get(), and any of them may in turn resolve its
    // own dependencies, as ProfileInteractor's factory asks for ProfileRepository and
    // UserProfileInteractor. The arguments must stay in the constructor's order, and a new
    // constructor parameter needs a matching getInstance call here.
    IntentManager result = new IntentManager(this.provider.getInstance(Router.class), this.provider.getInstance(ScreensInteractor.class), this.provider.getInstance(SchedulerProvider.class), this.provider.getInstance(ResourcesInteractor.class), this.provider.getInstance(CommentsInteractor.class), this.provider.getInstance(ReferralManager.class), this.provider.getInstance(ActivatePromocodeInteractor.class), this.provider.getInstance(UserEventsInteractor.class), this.provider.getInstance(AuthBravebexInteractor.class), this.provider.getInstance(SearchEngineInteractor.class), this.provider.getInstance(OfferActivityTracker.class), this.provider.getInstance(ProfileInteractor.class), this.provider.getInstance(RemoteConfigFetcher.class), this.provider.getInstance(SettingsInteractor.class), this.provider.getInstance(ActionTracker.class), this.provider.getInstance(Context.class));
    // This runs only after all sixteen arguments are in place, so injected members see a fully
    // constructed object.
    this.provider.injectMembers(result);
    return result;
  }
}
