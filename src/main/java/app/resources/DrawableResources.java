/*
 * Holds fixed integer ids under drawable names as public static, non-final ints, with the names in
 * ASCII order.
 */
package app.resources;

public final class DrawableResources {
	public static int background_button_with_border = 2131231914;
	public static int bravebex_banner_install_browser = 2131232198;
	public static int ic_bravebex_vr = 2131232474;
	public static int ic_bravebex_vr_medium = 2131232475;
	public static int ic_sponsored_label = 2131232741;
}
