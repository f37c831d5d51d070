/*
 * Shows a full-screen tutorial whose animated vector icon loops until the user taps the container,
 * which acts like the back button.
 */
package com.bravebex.evry.presentation.home.defaultbrowser

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.ViewIds
import com.bravebex.evry.activities.BaseActivity

class DefaultBrowserTutorialActivity : BaseActivity() {

    override val layoutResId: Int = LayoutIds.activity_default_browser_tutorial

    override fun getScreenName(): String {
        return "DefaultBrowserTutorialActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // -1 is LayoutParams.MATCH_PARENT, so the window fills the screen like
        // DefaultBrowserActivity.
        window.attributes.apply {
            width = -1
            height = -1
        }
        setupAnimatedIcon()
        findViewById<LinearLayout>(ViewIds.containerLayout)
            ?.setOnClickListener(::onContainerClicked)
    }

    private fun setupAnimatedIcon() {
        // create returns null if the resource cannot be loaded; the null-safe calls below then
        // leave the image empty and start nothing.
        val drawable = AnimatedVectorDrawableCompat.create(
            this,
            DrawableResources.ic_bravebex_default_browser_tutorial
        )
        // The callback is registered before the first start below, so the first end of the
        // animation is already caught.
        drawable?.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
            override fun onAnimationEnd(endedDrawable: Drawable?) {
                // Restart the animation so it loops
                findViewById<ImageView>(ViewIds.tutorialImageView)?.post {
                    drawable?.start()
                }
            }
        })
        findViewById<ImageView>(ViewIds.tutorialImageView)?.apply {
            this.setImageDrawable(drawable)
            drawable?.start()
        }
    }

    /**
     * A tap anywhere in the container behaves like back, which by default finishes this activity.
     */
    private fun onContainerClicked(view: View) {
        onBackPressed()
    }
}
