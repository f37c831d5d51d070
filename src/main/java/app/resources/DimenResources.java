/*
 * Maps dimension names to fixed integer ids held in public static ints. The fields are not final,
 * so an assignment anywhere replaces the value that every later reader sees.
 */
package app.resources;

/**
 * Fields run in ASCII name order, and their values rise in that same order.
 */
public final class DimenResources {
	public static int ad_main_image_height = 2131165268;
	public static int ad_preview_corners_radius = 2131165269;
	public static int appodeal_privacy_icon_size = 2131165283;
	public static int call_to_action_small_banner_height = 2131165304;
	public static int largeBannerContainerHeight = 2131165607;
	public static int largeBannerContainerMaxHeight = 2131165608;
	public static int lockscreen_size_large = 2131165611;
	public static int lockscreen_size_medium = 2131165612;
	public static int lockscreen_size_small = 2131165613;
	public static int lockscreen_size_xsmall = 2131165614;
	public static int lockscreen_size_xxsmall = 2131165615;
	public static int margin_10 = 2131166004;
	public static int margin_12 = 2131166005;
	public static int margin_16 = 2131166006;
	/**
	 * margin_8 follows margin_16 because names compare character by character, and '8' sorts after
	 * '1'.
	 */
	public static int margin_8 = 2131166007;
	public static int mopub_icon_height = 2131166114;
	public static int nativeAdIconSize = 2131166314;
	/**
	 * nativeSmallBannerMargin comes before native_ad_small_icon_size because uppercase letters
	 * sort before the underscore.
	 */
	public static int nativeSmallBannerMargin = 2131166315;
	public static int native_ad_small_icon_size = 2131166320;
	public static int privacy_icon_padding_size_small = 2131166355;
	public static int shapeRectangleButtonRadius = 2131166397;
	public static int size_xxxsmall = 2131166434;
	public static int smallBannerContainerHeight = 2131166436;
	public static int smallBannerContainerHeightWithMargin = 2131166437;
	public static int small_banner_height = 2131166438;
	public static int small_banner_image_size = 2131166439;
	public static int textsize_large = 2131166457;
	public static int textsize_medium = 2131166458;
	public static int textsize_small = 2131166459;
	public static int textsize_xsmall = 2131166462;
	public static int textsize_xxsmall = 2131166464;
}
