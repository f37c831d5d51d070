/*
 * Implements the edit screen for a space as a Moxy MVP view. The arguments supply the type and
 * tag, which become a Space handed to the presenter when it is created. Title edits, switch
 * toggles and button clicks go to the presenter. The presenter calls back through the
 * SpaceEditView methods to fill in the title, enable saving, show the progress overlay and draw
 * the letter avatar.
 */
package com.bravebex.evry.presentation.spaces.editspace

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import com.bravebex.evry.Dimen
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.hideSoftInput
import com.bravebex.evry.extensions.showToastRes
import com.bravebex.evry.extensions.trimInputText
import com.bravebex.evry.model.data.Space
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import com.bravebex.evry.presentation.spaces.createspace.TitleInputFilter
import com.bravebex.evry.widget.LetterTileDrawable
import com.bravebex.flat.utils.AvatarUtils
import app.ui.binding.EditSpaceBinding
import di.getInstance
import java.util.regex.Pattern
import kotlin.LazyThreadSafetyMode

class EditSpaceFragment : BaseMoxyFragment<EditSpaceBinding>(), SpaceEditView {

    @InjectPresenter
    lateinit var presenter: EditSpacePresenter

    /**
     * Built on first access, which happens in providePresenter, so the arguments must already be
     * set by then, as newInstance does. A missing argument becomes an empty string, and the third
     * value is always 0.
     */
    private val space by lazy(LazyThreadSafetyMode.NONE) {
        Space(
            arguments?.getString(KEY_SPACE_TYPE).orEmpty(),
            arguments?.getString(KEY_SPACE_TAG).orEmpty(),
            0
        )
    }
    /**
     * One instance is placed among the edit text's filters; its pattern stays unset until the
     * presenter calls setTitlePattern.
     */
    private val titleFilter = TitleInputFilter()
    /**
     * Created once with empty text; setIconPlaceholder later gives it the real identity.
     */
    private val letterAvatar by disposableLazy {
        AvatarUtils.createAvatarWidget(
            context,
            "",
            LetterTileDrawable.AvatarType.TileKindDefault,
            false,
            Dimen.size_64dp,
            1.2f
        )
    }
    private val titleWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        // Runs on every change, including the setText in showTitle, and passes the whole title
        // plus the limit so the presenter can judge length and save state.
        override fun afterTextChanged(editable: Editable) {
            presenter.onTitleChanged(editable.toString(), TITLE_MAX_LENGTH)
        }
    }

    override fun createBinding(): EditSpaceBinding = EditSpaceBinding.inflate(layoutInflater)

    override fun setTitlePattern(spaceTitlePattern: String) {
        // Compiled on each call; an invalid regex makes Pattern.compile throw
        // PatternSyntaxException.
        titleFilter.pattern = Pattern.compile(spaceTitlePattern)
    }

    override fun setVisibilityOptions(isEnabled: Boolean, isPrivate: Boolean) = withBinding {
        switchView.isEnabled = isEnabled
        switchView.isChecked = isPrivate
    }

    @ProvidePresenter
    fun providePresenter(): EditSpacePresenter =
        appInjector.getInstance(EditSpacePresenter::class)
            .apply { space = this@EditSpaceFragment.space }

    override fun setIconPlaceholder(text: String?, identifier: String) {
        // With non-null text, the identity is updated and the drawable is invalidated before being
        // set; with null text, the image is cleared.
        text?.let { letterAvatar.setIdentity(it, identifier) }
        if (text != null) {
            letterAvatar.invalidateSelf()
            viewBinding?.imageView?.setImageDrawable(letterAvatar)
        } else {
            viewBinding?.imageView?.setImageDrawable(null)
        }
    }

    override fun showProgress() = withBinding {
        // The overlay is shown and the save button made unclickable; only showSaveError restores
        // both.
        overlayView.visibility = View.VISIBLE
        context.hideSoftInput(enterTitleEditText)
        saveButton.isClickable = false
    }

    override fun showSaveError() = withBinding {
        overlayView.visibility = View.GONE
        saveButton.isClickable = true
    }

    override fun showTitleTooLong() = withBinding {
        // Cuts the text to the counter maximum, which onViewCreated sets to 40.
        enterTitleEditText.trimInputText(enterTitleTextLayout.counterMaxLength)
    }

    override fun showMessage(resourceId: Int) {
        context.showToastRes(resourceId)
    }

    override fun getScreenName(): String =
        "EditSpaceFragment"

    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        // Always returns true so the back press is consumed; the presenter decides what happens
        // next.
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withBinding {
            setupToolbar(toolbar, true)
            toolbar.title = getString(StringResourceIds.flat_space_edit_title)
            toolbar.setNavigationOnClickListener { onBackPressed() }
            enterTitleTextLayout.counterMaxLength = TITLE_MAX_LENGTH
            enterTitleEditText.filters =
                arrayOf(InputFilter.LengthFilter(TITLE_MAX_LENGTH + 1), titleFilter)
            enterTitleEditText.addTextChangedListener(titleWatcher)
            saveButton.setOnClickListener { presenter.onSaveClicked() }
            deleteButton.setOnClickListener { presenter.onDeleteClicked() }
            switchView.setOnCheckedChangeListener { _, isChecked ->
                presenter.setPrivate(isChecked)
            }
        }
    }

    override fun showTitle(title: String) {
        viewBinding?.enterTitleEditText?.setText(title)
    }

    override fun setSaveEnabled(isEnabled: Boolean) {
        viewBinding?.saveButton?.isEnabled = isEnabled
    }

    companion object {
        private const val KEY_SPACE_TYPE = "KEY_SPACE_TYPE"
        private const val KEY_SPACE_TAG = "KEY_SPACE_TAG"
        /**
         * Shared by the counter, the length filter and every onTitleChanged call.
         */
        private const val TITLE_MAX_LENGTH = 40

        fun newInstance(type: String, tag: String) = EditSpaceFragment().apply {
            arguments = bundleOf(KEY_SPACE_TAG to tag, KEY_SPACE_TYPE to type)
        }
    }
}
