package app.resources;

/**
 * bravebex_banner_install_browser here has another value than the drawable of that name; qualify
 * by class.
 */
public final class StringResources {
	public static int bravebex_banner_install_browser = 2131953707;
	public static int bravebex_small_native_banner_title = 2131953708;
	public static int money_bravebex_native_small_banner_button = 2131954101;
	public static int money_bravebex_native_small_banner_description = 2131954102;
}
