/*
 * Frame layout that draws one panel button image, wired to ImagePanelButtonPresenter through Moxy
 * annotations. A caller passes an item type to loadImageType, and the presenter chooses between
 * the avatar and the anonymous state. The presenter then calls back showUserAvatar or
 * showAnonymous, which load into buttonImageView with Picasso.
 */
package com.bravebex.evry.presentation.middlemenu.menupanel

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.extensions.getDrawableById
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.presentation.base.BaseMoxyFrameLayout
import com.squareup.picasso.Picasso
import app.ui.binding.ImagePanelButtonBinding
import di.getInstance
import image.CropCircleTransformation

class ImagePanelButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : BaseMoxyFrameLayout<ImagePanelButtonBinding>(context, attrs),
    ImagePanelButtonContract {

    @InjectPresenter
    lateinit var presenter: ImagePanelButtonPresenter

    /**
     * Moxy calls this to build the presenter, so the instance comes from the app injector rather
     * than being constructed here.
     */
    @ProvidePresenter
    fun providePresenter(): ImagePanelButtonPresenter =
        appInjector.getInstance(ImagePanelButtonPresenter::class)

    /**
     * Inflates with attachToRoot set to true, so the button layout becomes a child of this frame.
     */
    override fun getViewBinding() = ImagePanelButtonBinding.inflate(LayoutInflater.from(context), this, true)

    override fun showUserAvatar(avatarUrl: String) {
        withBinding {
            // An empty URL, which the presenter also sends when the avatar request fails, skips
            // Picasso and sets the profile placeholder resource directly.
            if (avatarUrl.isNotEmpty()) {
                this@ImagePanelButtonView.showView()

                val requestCreator =
                    Picasso
                        .get()
                        .load(avatarUrl)
                // If the placeholder drawable cannot be resolved, the request runs with no
                // placeholder instead.
                context.getDrawableById(DrawableResources.ic_profile_placeholder)
                    ?.let { requestCreator.placeholder(it) }
                    ?: requestCreator.noPlaceholder()

                // fit and centerCrop scale the image to the view's bounds, and the circle
                // transformation then crops it round.
                requestCreator
                    .transform(CropCircleTransformation())
                    .fit()
                    .centerCrop()
                    .into(buttonImageView)
            } else {
                buttonImageView.setImageResource(
                    DrawableResources.ic_profile_placeholder
                )
            }
        }
    }

    override fun showAnonymous() {
        withBinding {
            // The login icon goes through Picasso as a resource. The same drawable serves as its
            // placeholder when it resolves.
            val requestCreator =
                Picasso
                    .get()
                    .load(DrawableResources.ic_log_in)
            context.getDrawableById(DrawableResources.ic_log_in)
                ?.let { requestCreator.placeholder(it) }
                ?: requestCreator.noPlaceholder()

            requestCreator
                .into(buttonImageView)
        }
    }

    /**
     * Delegates to the presenter. Only the profile type leads to a visible change.
     */
    fun loadImageType(imageType: String){
        presenter.initImagePanelButtonType(imageType)
    }
}
