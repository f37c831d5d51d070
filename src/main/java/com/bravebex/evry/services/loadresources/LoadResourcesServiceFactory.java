/*
 * Supplies a new ServiceResourceLoader on each get call. It is built from four dependencies
 * resolved from the injector given at construction, and member injection then runs on it.
 */
package com.bravebex.evry.services.loadresources;

import javax.inject.Provider;

import com.bravebex.evry.interactions.social.resources.ResourcesInteractor;
import com.bravebex.evry.interactions.social.sources.SourceInteractor;
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor;

import app.core.scheduling.SchedulerProvider;

public class LoadResourcesServiceFactory implements Provider {
    private final injection.Injector injector;

    public LoadResourcesServiceFactory(injection.Injector injector) {
        this.injector = injector;
    }

    // Builds the loader from the scope's dependencies, then injects its members.
    @Override
    public Object get() {
        // The four lookups follow the ServiceResourceLoader constructor's parameter order,
        // starting with SourceInteractor and ending with SchedulerProvider.
        ServiceResourceLoader service = new ServiceResourceLoader(
                injector.getInstance(SourceInteractor.class),
                injector.getInstance(ResourcesInteractor.class),
                injector.getInstance(WidgetsInteractor.class),
                injector.getInstance(SchedulerProvider.class)
        );

        // Member injection needs the constructed loader, so it runs after the constructor and
        // before the loader is returned.
        injector.injectMembers(service);
        return service;
    }
}
