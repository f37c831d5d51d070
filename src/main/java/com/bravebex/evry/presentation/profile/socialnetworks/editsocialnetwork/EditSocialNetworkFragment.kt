/*
 * A screen for adding or editing one social-network entry (title, link and icon). It works as a
 * passive view: it sends user input and clicks to EditSocialNetworkPresenter and displays whatever
 * the presenter calls back. The starting title, link and icon URL come from the fragment arguments
 * set by newInstance. The link and icon are given to the presenter when Moxy creates it, and the
 * text fields are filled in onViewCreated. showProgress dims the icon and shows a spinner, and
 * loadIcon clears both once Picasso finishes or a placeholder is shown.
 */
package com.bravebex.evry.presentation.profile.socialnetworks.editsocialnetwork

import com.arellomobile.mvp.presenter.ProvidePresenter
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.ui.binding.EditProfileSocialNetworksBinding
import com.bravebex.evry.ColorResources
import com.bravebex.evry.Dimen
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.Menu2
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.ViewIds
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.setViewVisible
import com.bravebex.evry.extensions.showToastText
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.extensions.trimInputText
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import com.bravebex.evry.widget.LetterTileDrawable
import com.bravebex.flat.utils.AvatarUtils
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import di.getInstance
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

class EditSocialNetworkFragment : BaseMoxyFragment<EditProfileSocialNetworksBinding>(), EditSocialNetworkView {
    override val fragmentTag: String
        get() = "EditSocialNetworkFragment"

    /**
     * The arguments are read once, on first access, and passed through toStringOrEmpty. NONE mode
     * adds no synchronization, so the first read must come from a single thread.
     */
    private val title by lazy(LazyThreadSafetyMode.NONE) { arguments?.getString(KEY_NETWORK_TITLE).toStringOrEmpty() }
    private val link by lazy(LazyThreadSafetyMode.NONE) { arguments?.getString(KEY_NETWORK_LINK).toStringOrEmpty() }
    private val iconUrl by lazy(LazyThreadSafetyMode.NONE) { arguments?.getString(KEY_NETWORK_ICON_URL).toStringOrEmpty() }
    /**
     * This is the letter tile built by setPlaceholderLetter. When there is no icon URL, loadIcon
     * shows it, or the generic placeholder if it is null.
     */
    private var firstLetterDrawable: Drawable? = null

    @Inject
    lateinit var presenter: EditSocialNetworkPresenter

    override fun createBinding() =
        EditProfileSocialNetworksBinding.inflate(layoutInflater)

    @ProvidePresenter
    fun createPresenter(): EditSocialNetworkPresenter {
        // The presenter comes from the DI scope and is given the initial link and icon URL here,
        // so it holds them before any view callbacks reach this fragment.
        val presenter = scope.getInstance(EditSocialNetworkPresenter::class)
        presenter.rememberLinkIcon(link, iconUrl)

        return presenter
    }

    override fun showProgress() {
        withBinding {
            progressView.showView()
            // The icon is tinted with the hover colour while loading, and hideProgress removes the
            // filter. context!! throws if the fragment is detached.
            socialNetworkImageView.setColorFilter(
                ContextCompat.getColor(context!!, ColorResources.hoverBackground),
                PorterDuff.Mode.SRC_ATOP
            )
        }
    }

    private fun hideProgress() {
        withBinding {
            progressView.hideView()
            socialNetworkImageView?.clearColorFilter()
        }
    }

    override fun onBackPressed(): Boolean {
        // Back is always consumed by returning true, and closing the screen is left to the
        // presenter's emit.
        presenter.emit()
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(Menu2.menu_edit_social_network, menu)
        super.onCreateOptionsMenu(menu, inflater)
        // This is called after inflation, so the menu items exist when the presenter pushes state
        // that looks them up.
        presenter.refreshSaveButton()
    }

    /**
     * A non-empty URL is loaded at the icon-size dimension, and progress hides on both success and
     * error. An empty URL first cancels any pending Picasso request into the view, so a late
     * result cannot overwrite the placeholder.
     */
    override fun loadIcon(imageUrl: String) {
        binding?.socialNetworkImageView?.let { imageView ->
            if (imageUrl.isNotEmpty()) {
                Picasso.get()
                    .load(imageUrl)
                    .resizeDimen(
                        Dimen.flat_social_network_icon_size,
                        Dimen.flat_social_network_icon_size
                    )
                    .into(imageView, object : Callback {
                        override fun onError(e: Exception) {
                            hideProgress()
                        }

                        override fun onSuccess() {
                            hideProgress()
                        }
                    })
            } else {
                Picasso.get().cancelRequest(imageView)
                firstLetterDrawable
                    ?.also { drawable ->
                        imageView.setImageDrawable(drawable)
                        hideProgress()
                    }
                    ?: imageView.setImageResource(DrawableResources.ic_social_placeholder)

                // Progress is hidden in both branches, whether the letter tile or the generic
                // placeholder was set.
                hideProgress()
            }
        }
    }

    override fun setInputFieldsLimitations(titleMaxLength: Int, linkMaxLength: Int) {
        withBinding {
            titleTextLayout.counterMaxLength = titleMaxLength
            // Each filter allows one character more than the limit, so with a limit of 50, up to
            // 51 characters can be typed and the counter can show the overflow. trimTitle later
            // cuts the title back to counterMaxLength.
            titleTextEditText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(titleMaxLength + 1))
            linkTextEditText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(linkMaxLength + 1))
        }
    }

    override fun trimTitle() {
        withBinding { titleTextEditText.trimInputText(titleTextLayout.counterMaxLength) }
    }

    override fun setRemoveButtonVisible(isVisible: Boolean) {
        // The remove item lives in the toolbar menu. If the binding or the item is not there yet,
        // the call is silently dropped.
        val removeButton = binding?.toolbar?.menu?.findItem(ViewIds.removeNetworkButtonView) ?: return
        removeButton.isVisible = isVisible
    }

    override fun showSameLinkError() {
        context.showToastText(getString(StringResourceIds.flat_social_networks_same_link_error))
    }

    override fun setEditMode(isEditMode: Boolean) {
        val title = if (isEditMode) {
            StringResourceIds.flat_social_networks_edit_toolbar_title
        } else {
            StringResourceIds.flat_social_networks_add_toolbar_title
        }
        binding?.toolbar?.title = resources.getString(title)
    }

    override fun showSocialImageAction(action: SocialImageAction) {
        withBinding {
            // RemoveAction shows a cross and AddAction shows an add icon, and both make the image
            // clickable for onIconToggleClicked. Any other action, such as DisabledAction, hides
            // the button and disables the click.
            when {
                action == SocialImageAction.RemoveAction -> {
                    socialImageActionButton.showView()
                    socialImageActionButton.setImageResource(DrawableResources.ic_cross)
                    socialNetworkImageView.isClickable = true
                }
                action == SocialImageAction.AddAction -> {
                    socialImageActionButton.showView()
                    socialImageActionButton.setImageResource(DrawableResources.ic_add_image)
                    socialNetworkImageView.isClickable = true
                }
                else -> {
                    socialImageActionButton.hideView()
                    socialNetworkImageView.isClickable = false
                }
            }
        }
    }

    override fun clearLink() {
        // Setting empty text fires linkWatcher, so the presenter also receives an empty link
        // through onLinkInput.
        binding?.linkTextEditText?.setText("")
    }

    override fun setClearButtonVisible(isVisible: Boolean) {
        binding?.clearLinkButton?.setViewVisible(isVisible)
    }

    override fun setSubmitEnabled(isEnabled: Boolean) {
        binding?.positiveButton?.isEnabled = isEnabled
    }

    override fun setPlaceholderLetter(firstLetter: String) {
        // An empty letter clears the tile, so loadIcon falls back to the generic placeholder.
        firstLetterDrawable = if (firstLetter.isNotEmpty()) {
            AvatarUtils.createAvatarWidget(context, firstLetter, LetterTileDrawable.AvatarType.TileKindDefault)
        } else null
    }

    /**
     * The title is reported from onTextChanged and the link from afterTextChanged. Both pass the
     * field's full current text, not just the changed part.
     */
    private val titleWatcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable) = Unit

        override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) =
            Unit

        override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
            presenter.onTitleInput(text.toString())
        }
    }

    private val linkWatcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable) {
            presenter.onLinkInput(editable.toString())
        }

        override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) =
            Unit

        override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) = Unit
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            // The remove item is handled by the presenter and reported as consumed. All other
            // items, including navigation, go to the superclass.
            item.itemId == ViewIds.removeNetworkButtonView -> presenter.onRemoveClicked().let { true }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withBinding {
            setupToolbar(toolbar, true)
            toolbar.setNavigationOnClickListener { presenter.emit() }
            positiveButton.setOnClickListener { presenter.onPositiveButtonClicked() }
            titleTextEditText.addTextChangedListener(titleWatcher)
            linkTextEditText.addTextChangedListener(linkWatcher)
            // The keyboard actions DONE, SEND, GO and NEXT submit only while the positive button
            // is enabled. Otherwise the listener returns false, and the IME's default handling
            // applies.
            linkTextEditText.setOnEditorActionListener { _, actionId, _ ->
                return@setOnEditorActionListener when {
                    positiveButton.isEnabled -> when (actionId) {
                        EditorInfo.IME_ACTION_DONE,
                        EditorInfo.IME_ACTION_SEND,
                        EditorInfo.IME_ACTION_GO,
                        EditorInfo.IME_ACTION_NEXT -> {
                            presenter.onPositiveButtonClicked()
                            true
                        }
                        else -> false
                    }
                    else -> false
                }
            }
            clearLinkButton.setOnClickListener {
                presenter.clearLink()
            }
            socialNetworkImageView.setOnClickListener {
                presenter.onIconToggleClicked()
            }
            // The fields are filled after the watchers are attached, so the initial values reach
            // the presenter through onTitleInput and onLinkInput.
            titleTextEditText.setText(title)
            linkTextEditText.setText(link)
        }
    }

    override fun onStop() {
        hideKeyboard()
        super.onStop()
    }

    companion object {

        private const val KEY_NETWORK_TITLE = "KEY_NETWORK_TITLE"
        private const val KEY_NETWORK_LINK = "KEY_NETWORK_LINK"
        private const val KEY_NETWORK_ICON_URL = "KEY_NETWORK_ICON_URL"

        /**
         * The bundle keys must match those read by the lazy title, link and iconUrl properties.
         */
        fun newInstance(
            title: String,
            link: String,
            iconUrl: String
        ): EditSocialNetworkFragment =
            EditSocialNetworkFragment().apply {
                arguments = bundleOf(
                    KEY_NETWORK_TITLE to title,
                    KEY_NETWORK_LINK to link,
                    KEY_NETWORK_ICON_URL to iconUrl
                )
            }
    }
}
