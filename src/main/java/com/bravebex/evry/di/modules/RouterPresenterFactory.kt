package com.bravebex.evry.di.modules

import com.bravebex.evry.presentation.base.ErrorHandler
import injection.Injector
import routing.Router
import javax.inject.Provider

/**
 * Builds a presenter that takes only the router and the error handler, then injects its members.
 */
class RouterPresenterFactory(
    private val injector: Injector,
    private val create: (Router, ErrorHandler) -> Any
) : Provider<Any> {

    override fun get(): Any =
        create(injector.getInstance(Router::class.java), injector.getInstance(ErrorHandler::class.java))
            .also { injector.injectMembers(it) }
}
