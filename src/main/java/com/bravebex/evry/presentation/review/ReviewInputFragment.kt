/*
 * Screen for writing or editing a review of one resource, acting as the Moxy view of
 * ReviewInputPresenter. On view creation it asks the presenter to load the resource, fills both
 * fields from the fragment arguments and then attaches watchers. Each edit reports the edited
 * field plus the other field's current text to the presenter. The presenter answers through the
 * view methods: it shows the resource, sets length limits, trims fields, enables the save button
 * or loads a draft. Saving hands the edit flag, review id and both raw field texts to onSubmit.
 */
package com.bravebex.evry.presentation.review

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.extensions.showSoftInput
import com.bravebex.evry.extensions.trimText
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import com.bravebex.flat.utils.StringUtils
import com.bravebex.mobile.R
import databinding.ReviewInputBinding
import di.getInstance
import kotlin.LazyThreadSafetyMode
import app.feed.Resource

class ReviewInputFragment : BaseMoxyFragment<ReviewInputBinding>(), ReviewInputView {

    @InjectPresenter
    lateinit var presenter: ReviewInputPresenter

    @ProvidePresenter
    fun providePresenter(): ReviewInputPresenter =
        scope.getInstance(ReviewInputPresenter::class)

    override fun getScreenName(): String = "`60FACD2496E86CD61CCCD1031040C6F758E983BDB3C2FBCB98D1E7C12E9673EB"

    /**
     * Read on first access, which is in onViewCreated, so a fragment built without this argument
     * fails there.
     */
    private val resourceId: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString(KEY_RESOURCE_ID)
            ?: throw IllegalArgumentException("Resource id can't be null")
    }

    /**
     * Bundle.getBoolean returns false for a missing key, so the exception fires only when
     * arguments itself is null.
     */
    private val isEditMode: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getBoolean(KEY_IS_EDIT_MODE)
            ?: throw IllegalArgumentException("isEditMode can't be null")
    }

    /**
     * Null when the key is absent, as with newInstance, which never sets it.
     */
    private val reviewId: String? by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString(KEY_REVIEW_ID)
    }

    /**
     * Absent title or text arguments fall back to empty strings, so the fields start empty.
     */
    private val title: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString(KEY_TITLE).orEmpty()
    }

    private val text: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString(KEY_TEXT).orEmpty()
    }

    /**
     * Title changes are reported from onTextChanged with the trimmed title, while the text field's
     * content is passed untrimmed.
     */
    private val titleWatcher = object: TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            with(s.toString().trim()) {
                // This local text shadows the lazy text property inside the block.
                val text = viewBinding?.enterReviewTextEditText?.text?.toString()
                presenter.onTitleChange(this, text.orEmpty())

            }
        }
        override fun afterTextChanged(s: Editable) { }
    }

    /**
     * Text changes are reported from afterTextChanged with the trimmed text, while the title
     * field's content is passed untrimmed.
     */
    private val textWatcher = object: TextWatcher {
        override fun afterTextChanged(s: Editable) {
            with(s.toString().trim()) {
                val title = viewBinding?.enterReviewTitleEditText?.text?.toString()
                presenter.onDescriptionChange(title.orEmpty(), this)
            }
        }
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

    }

    override fun inflateBinding(): ReviewInputBinding =
        ReviewInputBinding.inflate(layoutInflater)

    /**
     * Both colours are resolved once, on the first setDoneEnabled call that needs them.
     */
    private val colorActive: Int by lazy(LazyThreadSafetyMode.NONE) {
        context.getColorById(R.color.colorAccent)
    }

    private val colorInactive: Int by lazy(LazyThreadSafetyMode.NONE) {
        context.getColorById(R.color.colorIconSecondary)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The resource load is requested before the toolbar and fields are set up.
        presenter.loadResource(resourceId)
        initToolbar()
        initView()
        initListeners()
    }

    private fun initView() {
        binding {
            // Texts are set before the watchers are added, so these initial values are not
            // reported to the presenter.
            enterReviewTitleEditText.setText(title)
            enterReviewTextEditText.setText(text)
            enterReviewTitleEditText.addTextChangedListener(titleWatcher)
            enterReviewTextEditText.addTextChangedListener(textWatcher)
        }
    }

    private fun initListeners() {
        binding {
            saveButton.setOnClickListener {
                // The field texts are sent as typed, without the trimming the watchers apply.
                presenter.onSubmit(
                    isEdit = isEditMode,
                    reviewId = reviewId,
                    title = enterReviewTitleEditText.text.toString(),
                    text = enterReviewTextEditText.text.toString()
                )
            }
        }
    }

    private fun initToolbar() {
        viewBinding?.toolbar?.apply {
            setTitle(getString(if (isEditMode) R.string.flat_review_edit_title else R.string.flat_review_input_title))
            setNavigationOnClickListener { onBackPressed() }
        }
    }

    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        // Always consumes the back press and leaves navigation to the presenter.
        return true
    }

    override fun showResource(resource: Resource) {
        binding {
            resourceTitle.text = resource.title
            resourceUrl.text = StringUtils.getDomain(resource.url)
            // Fits the resource title into the title field's current width minus 16dp, cut with an
            // ellipsis at the end, for use as the hint; the width is read when this runs, so a
            // field not yet laid out has width 0.
            val title = TextUtils.ellipsize(
                resource.title,
                enterReviewTitleEditText.paint,
                enterReviewTitleEditText.width.toFloat() - context!!.resources.getDimensionPixelSize(R.dimen.size_16dp),
                TextUtils.TruncateAt.END
            )
            enterReviewTitleEditText.hint = title
            Glide.with(context!!)
                .load(resource.imageUrl)
                .d()
                .k(R.drawable.ic_feed_small_placeholder)
                .into(resourceImage)
        }
    }

    override fun showReviewDraft(title: String, text: String) {
        binding {
            // Setting text here happens with the watchers attached, so the presenter receives
            // change calls for the draft values.
            enterReviewTitleEditText.setText(title)
            // Moves the cursor to the end of each restored text.
            enterReviewTitleEditText.setSelection(title.length)
            enterReviewTextEditText.setText(text)
            enterReviewTextEditText.setSelection(text.length)
        }
    }

    override fun showKeyboard() {
        viewBinding?.enterReviewTitleEditText?.run {
            requestFocus()
        }
        // Resizes the window for the soft keyboard before requesting it.
        hostActivity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        viewBinding?.enterReviewTitleEditText?.let { field ->
            field.context.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    override fun setLimits(titleLimit: Int, hintMinLength: Int, textLimit: Int) {
        binding {
            enterReviewTitleLayout.counterMaxLength = titleLimit
            enterReviewTextLayout.counterMaxLength = textLimit
            // Filters allow one character beyond the counter maximum so the counter can show
            // overflow; with a title limit of 100 the filter caps input at 101, and trimTitle
            // later passes the counter maximum of 100 to trimText.
            enterReviewTitleEditText.filters = arrayOf(InputFilter.LengthFilter(titleLimit + 1))
            enterReviewTextEditText.filters = arrayOf(InputFilter.LengthFilter(textLimit + 1))
            // The hint is formatted with the minimum length and the text limit, in that order.
            enterReviewTextEditText.hint = context!!.getString(R.string.flat_review_text_input_hint, hintMinLength, textLimit)
        }
    }

    override fun trimText() {
        binding {
            enterReviewTextEditText.trimText(enterReviewTextLayout.counterMaxLength)
        }
    }

    override fun trimTitle() {
        binding {
            enterReviewTitleEditText.trimText(enterReviewTitleLayout.counterMaxLength)
        }
    }

    /**
     * Enables or disables both input fields together.
     */
    override fun updateEditReviewState(editable: Boolean) {
        binding {
            enterReviewTitleEditText.isEnabled = editable
            enterReviewTextEditText.isEnabled = editable
        }
    }

    override fun setDoneEnabled(enabled: Boolean) {
        viewBinding?.saveButton?.run {
            isEnabled = enabled
            // The tint follows the enabled state: accent colour when enabled, secondary icon
            // colour otherwise.
            if (enabled) setColorFilter(colorActive) else setColorFilter(colorInactive)
        }
    }

    override fun onStop() {
        // beforeStop runs before the base onStop.
        beforeStop()
        super.onStop()
    }

    companion object {
        private const val KEY_RESOURCE_ID = "KEY_RESOURCE_ID"
        private const val KEY_IS_EDIT_MODE = "KEY_IS_EDIT_MODE"
        const val KEY_REVIEW_ID = "KEY_REVIEW_ID"
        const val KEY_TITLE = "KEY_TITLE"
        const val KEY_TEXT = "KEY_TEXT"

        /**
         * Builds only the create form: edit mode false and no review id, title or text, which come
         * from the public keys when supplied another way.
         */
        fun newInstance(resourceId: String) =
            ReviewInputFragment().apply {
                arguments = bundleOf(
                    KEY_IS_EDIT_MODE to false,
                    KEY_RESOURCE_ID to resourceId
                )
            }
    }
}
