/*
 * Extends Glide's app module, but the options hook only calls the default, so it changes no
 * builder settings.
 */
package com.bravebex.evry

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.module.AppGlideModule

class FdGlideModule : AppGlideModule() {
    override fun applyOptions(
        context: Context,
        builder: GlideBuilder
    ) {
        super.applyOptions(context, builder)
    }
}
