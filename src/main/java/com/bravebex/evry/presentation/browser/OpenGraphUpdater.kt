/*
 * Maps Open Graph metadata to the interactor's web resource update and returns that Completable as
 * is, so subscribing and error handling stay with the caller.
 */
package com.bravebex.evry.presentation.browser

import com.bravebex.evry.interactions.social.resources.ResourcesInteractor
import com.bravebex.evry.model.data.OpenGraphMetadata
import io.reactivex.Completable

class OpenGraphUpdater(private val interactor: ResourcesInteractor) : Function1<OpenGraphMetadata, Completable> {
    override fun invoke(metadata: OpenGraphMetadata): Completable {
        return interactor.updateWebResource(metadata)
    }
}
