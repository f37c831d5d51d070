package com.bravebex.evry.appextensions

import com.bravebex.evry.extensions.fromCallable2
import io.reactivex.SingleSource

class StartExtensionPermissionCheck(
    private val interactor: AppExtensionsInteractor,
    private val extension: AppExtensionItem) : (Boolean) -> SingleSource<out Boolean> {
    override fun invoke(isExtensionPermissionsRequired: Boolean): SingleSource<out Boolean> {
        // A new StartExtensionLaunchAction is built on every invocation, and the permission flag
        // is handed to toSingleDefault unchanged.
        return fromCallable2(StartExtensionLaunchAction(interactor, extension))
            .toSingleDefault(isExtensionPermissionsRequired)
    }
}
