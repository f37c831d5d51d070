/*
 * A presenter whose view is typed RemoteConfigFetcher; it adds nothing to the base beyond the
 * ErrorHandler it passes on.
 */
package portfolio

import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler

class PortfolioLayoutPresenter(
    errorHandler: ErrorHandler,
) : BaseMoxyPresenter<RemoteConfigFetcher>(errorHandler)
