/*
 * Builds a DefaultBrowserRepository from the injected StartupActionsLocalDataSource, then
 * member-injects it and returns it. The local variable that holds the repository is named after
 * startup actions.
 */
package com.bravebex.evry.interactions.browser.defaults;

import javax.inject.Provider;

import com.bravebex.evry.interactions.system.startup.StartupActionsLocalDataSource;

import injection.Injector;

public class DefaultBrowserStartupFactory implements Provider {
    private final Injector injector;

    public DefaultBrowserStartupFactory(final Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final DefaultBrowserRepository startupActionsRepository = new DefaultBrowserRepository(
                injector.getInstance(StartupActionsLocalDataSource.class));
        injector.injectMembers(startupActionsRepository);
        return startupActionsRepository;
    }
}
