/*
 * Feature presenter adding nothing to its base; it only forwards the error handler.
 */
package app.ui.feature

import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler

class FeaturePresenter(
    errorHandler: ErrorHandler,
) : BaseMoxyPresenter<FeatureMvpView>(errorHandler)
