/*
 * Adds nothing to NativeAdManager; only gives it its own concrete type.
 */
package nativead

import android.content.Context

class DetailNativeAdManager(context: Context): NativeAdManager(context)
