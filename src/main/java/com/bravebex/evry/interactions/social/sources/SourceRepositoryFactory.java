package com.bravebex.evry.interactions.social.sources;

import M3.a_2;

public class SourceRepositoryFactory implements a_2 {
    private final o3.a_2 injector;

    public SourceRepositoryFactory(o3.a_2 injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Remote source is passed first here, unlike the crawler and open graph repositories,
        // which take local first.
        SourceRepository repository = new SourceRepository(this.injector.getInstance(SourceRemoteDataSource.class), this.injector.getInstance(SourceLocalDataSource.class));
        this.injector.injectMembers(repository);
        return repository;
    }
}
