/*
 * Writes the signed flag given at construction to KEY_IS_AUTHOR_AGREEMENT_SIGNED. A later call
 * with false clears it again.
 */
package com.bravebex.evry.interactions.settings

import com.bravebex.evry.extensions.setBooleanProperty
import kotlin.jvm.functions.Function0

internal class SetAuthorAgreementSignedAction(
    private val dataSource: BaseSettingsLocalDataSource,
    private val signed: Boolean
) : Function0<Unit> {

    override fun invoke() {
        dataSource.preferences.get().setBooleanProperty(
            "KEY_IS_AUTHOR_AGREEMENT_SIGNED",
            signed
        )
    }
}
