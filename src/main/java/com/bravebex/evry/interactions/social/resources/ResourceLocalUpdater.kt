/*
 * Function object that writes a resource to local storage through the interactor's repository, and
 * interactor must be assigned before invoke is called.
 */
package com.bravebex.evry.interactions.social.resources

import app.feed.Resource
import io.reactivex.CompletableSource

private class ResourceLocalUpdater : (Resource) -> CompletableSource {

    lateinit var interactor: ResourcesInteractor

    override fun invoke(resource: Resource): CompletableSource =
        ResourcesInteractor.getResourcesRepository(interactor).updateResourceLocal(resource)
}
