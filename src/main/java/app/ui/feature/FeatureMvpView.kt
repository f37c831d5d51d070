/*
 * View contract for the feature screen, adding nothing to MessageView.
 */
package app.ui.feature

import com.bravebex.evry.presentation.base.MessageView

interface FeatureMvpView : MessageView
