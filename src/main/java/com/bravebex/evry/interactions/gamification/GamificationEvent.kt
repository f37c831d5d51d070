package com.bravebex.evry.interactions.gamification

/**
 * The gamification tasks the app reports; id keys the task's timer and its completed state.
 */
enum class GamificationEvent(val id: String) {
    Browsing("browsing"), BrowsingTask("browsing-task"), PlayGame("play-game"),
    SHARE("share"), ShareComment("share-comment"), WriteComment("write-comment"),
    SurveyCompleted("survey-completed"), VideoWatched("video-watched"), InterstitialWatched("interstitial-watched")
}
