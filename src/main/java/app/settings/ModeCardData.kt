/*
 * Builds the resource set a mode card shows, choosing between a mode's regular and no-money texts.
 */
package app.settings

class ModeCardData(
    private val imageResId: Int,
    private val titleResId: Int,
    private val shortTitleResId: Int,
    val subtitleResId: Int,
    val descriptionResId: Int,
    val checkMarksResId: Int,
    val chooseButtonResId: Int,
    val footnoteResId: Int
) {
    companion object Factory {
        /**
         * The flag swaps only subtitle, description and check marks. For example,
         * create(LiteBrowserMode, false) takes the check marks from
         * flat_onboarding_lite_mode_check_marks_lite_no_money, and the subtitle stays unchanged
         * because both Lite subtitle fields point to one string.
         */
        fun create(mode: BrowserMode, isMoneyEnabled: Boolean): ModeCardData {
            return if (isMoneyEnabled) {
                ModeCardData(
                    imageResId = mode.imageResId,
                    titleResId = mode.titleResId,
                    shortTitleResId = mode.shortTitleResId,
                    subtitleResId = mode.subtitleResId,
                    descriptionResId = mode.descriptionResId,
                    checkMarksResId = mode.checkMarksResId,
                    chooseButtonResId = mode.chooseButtonResId,
                    footnoteResId = mode.footnoteResId
                )
            } else {
                ModeCardData(
                    imageResId = mode.imageResId,
                    titleResId = mode.titleResId,
                    shortTitleResId = mode.shortTitleResId,
                    subtitleResId = mode.subtitleNoMoneyResId,
                    descriptionResId = mode.descriptionNoMoneyResId,
                    checkMarksResId = mode.checkMarksNoMoneyResId,
                    chooseButtonResId = mode.chooseButtonResId,
                    footnoteResId = mode.footnoteResId
                )
            }
        }
    }
}
