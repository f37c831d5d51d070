/*
 * Presenter for MessageView screens that only hands its ErrorHandler to BaseMoxyPresenter.
 */
package upgrade

import com.bravebex.evry.presentation.base.MessageView
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler

class UpgradePresenter(
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<MessageView>(errorHandler)
