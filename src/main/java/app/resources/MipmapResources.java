/*
 * Holds a single mipmap id as a public static, non-final int.
 */
package app.resources;

public final class MipmapResources {
	public static int ic_vr_placeholder = 2131755012;
}
