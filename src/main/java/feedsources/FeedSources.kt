/*
 * Gives the source interactor, repository and local data source, and their factories,
 * feed-prefixed names. Each alias is the same type as its target, so values pass between the two
 * names with no conversion.
 */
package feedsources

import com.bravebex.evry.interactions.social.sources.SourceInteractor
import com.bravebex.evry.interactions.social.sources.SourceInteractorFactory
import com.bravebex.evry.interactions.social.sources.SourceLocalDataSource
import com.bravebex.evry.interactions.social.sources.SourceLocalDataSourceFactory
import com.bravebex.evry.interactions.social.sources.SourceRepository
import com.bravebex.evry.interactions.social.sources.SourceRepositoryFactory

typealias FeedSourceInteractor = SourceInteractor

typealias FeedSourceInteractorProvider = SourceInteractorFactory

typealias FeedSourceRepository = SourceRepository

typealias FeedSourceRepositoryProvider = SourceRepositoryFactory

typealias FeedSourceLocalDataSource = SourceLocalDataSource

typealias FeedSourceLocalDataSourceProvider = SourceLocalDataSourceFactory
