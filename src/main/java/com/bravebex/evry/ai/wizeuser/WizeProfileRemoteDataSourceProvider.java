package com.bravebex.evry.ai.wizeuser;

import api.MagicChatApi;
import api.WizeAuthService;

import javax.inject.Provider;
import injection.Injector;

/**
 * This provider builds a WizeRemoteDataSource, which is the type WizeProfileRepositoryProvider
 * requests. Each get call makes a new one.
 */
public class WizeProfileRemoteDataSourceProvider implements Provider {
    private final Injector injector;

    /**
     * Creates provider.
     *
     * @param injector injector used to resolve dependencies and inject members
     */
    public WizeProfileRemoteDataSourceProvider(Injector injector) {
        this.injector = injector;
    }

    /**
     * Constructs the instance and calls {@code injector.injectMembers} on it.
     *
     * @return the constructed object
     */
    @Override
    public Object get() {
        // WizeAuthService comes before MagicChatApi, following the constructor's parameter order.
        WizeRemoteDataSource result = new WizeRemoteDataSource(injector.getInstance(WizeAuthService.class), injector.getInstance(MagicChatApi.class));
        injector.injectMembers(result);
        return result;
    }
}
