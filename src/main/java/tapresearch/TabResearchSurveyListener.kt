package tapresearch

/**
 * What a TapResearch survey run reports back to the earning screen.
 */
interface TabResearchSurveyListener {
    fun onRewardEarned()
    fun onSurveyWallOpened()
    fun onSurveyWallUnavailable()
}
