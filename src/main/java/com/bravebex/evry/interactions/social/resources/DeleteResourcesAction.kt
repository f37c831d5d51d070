/*
 * Deletes all resource rows via the data source, which must be assigned before invoking.
 */
package com.bravebex.evry.interactions.social.resources

internal class DeleteResourcesAction() : () -> Unit {
    lateinit var dataSource: ResourcesLocalDataSource

    override fun invoke() {
        dataSource.resourceDao.deleteAll()
    }
}
