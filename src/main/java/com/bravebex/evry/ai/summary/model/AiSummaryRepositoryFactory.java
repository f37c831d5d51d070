/*
 * Assembles an AiSummaryRepository from the remote source and a DailySummaryLocalDataSource taken
 * from the injector. Member injection runs after construction, and each get() call returns a newly
 * built repository.
 */
package com.bravebex.evry.ai.summary.model;

import com.bravebex.evry.ai.dailysummary.model.DailySummaryLocalDataSource;

import injection.Injector;
import javax.inject.Provider;

public class AiSummaryRepositoryFactory implements Provider {

    private final Injector injector;

    public AiSummaryRepositoryFactory(final Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {

        // Resolving AiSummaryRemoteDataSource here can in turn need the Context and
        // SummaryAiService that its own factory asks for.
        final AiSummaryRepository aiSummaryRepository = new AiSummaryRepository(
                injector.getInstance(AiSummaryRemoteDataSource.class),
                injector.getInstance(DailySummaryLocalDataSource.class)
        );

        injector.injectMembers(aiSummaryRepository);

        return aiSummaryRepository;
    }
}
