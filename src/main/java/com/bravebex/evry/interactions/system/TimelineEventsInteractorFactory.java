/*
 * Assembles a TimelineEventsInteractor from six Injector-resolved dependencies: a Router, an
 * Android Context, the StartupInteractor, the DefaultBrowserInteractor, a SchedulerProvider and
 * the RemoteConfigFetcher. get() constructs a new instance per call, hands it to member injection
 * and returns it.
 */
package com.bravebex.evry.interactions.system;

import androidx.annotation.NonNull;

import javax.inject.Provider;

import routing.Router;

import android.content.Context;

import com.bravebex.evry.interactions.browser.defaults.DefaultBrowserInteractor;
import com.bravebex.evry.interactions.system.startup.StartupInteractor;
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher;

import app.core.scheduling.SchedulerProvider;

import injection.Injector;

public class TimelineEventsInteractorFactory implements Provider {

    @NonNull
    private final Injector injector;

    public TimelineEventsInteractorFactory(@NonNull final Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Arguments are positional and evaluated left to right, so each lookup here must stay in
        // the same order as the constructor's parameters.
        final TimelineEventsInteractor timelineEventsInteractor = new TimelineEventsInteractor(
                injector.getInstance(Router.class),
                injector.getInstance(Context.class),
                injector.getInstance(StartupInteractor.class),
                injector.getInstance(DefaultBrowserInteractor.class),
                injector.getInstance(SchedulerProvider.class),
                injector.getInstance(RemoteConfigFetcher.class)
        );
        injector.injectMembers(timelineEventsInteractor);
        return timelineEventsInteractor;
    }
}
