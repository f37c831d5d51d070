package com.bravebex.evry.interactions.offers

/**
 * The kinds of offer the earning screens act on; id is the offer's type string.
 */
enum class OfferType(val id: String) {
    // Surveys and ads that pay once watched or completed.
    PollFish("pollfish"), TapResearch("tap-research"), AdColony("adcolony"), FacebookVideo("facebook-video"),
    Interstitial("interstitial"), RewardedInterstitial("rewarded-interstitial"),
    // Things to do in the app.
    RateUs("rate-us"), TwitterPost("twitter-post"), DefaultBrowser("default-browser"), LinkAccounts("link-accounts"),
    BrowserTutorial("browser-tutorial"), AdBlockTutorial("adblock-tutorial"), FeaturesTutorial("features-tutorial"),
    InviteFriends("invite-friends"), ShareApp("share-app"), LocationPermission("location-permission"),
    // Screens to visit.
    Profile("profile"), MyCircle("my-circle"), Gift("gift"), Settings("settings"), Notifications("notifications"),
    Store("store"), Leaderboard("leaderboard"), Wallet("wallet"),
    // Links to open.
    Amazon("amazon"), PartnerLink("partner-link"), SponsorLink("sponsor-link"), PromoLink("promo-link"), BonusLink("bonus-link")
}
