/*
 * Shows a full-screen dialog that listens for speech through Android's SpeechRecognizer and passes
 * the outcome to its presenter. Each onStart builds a fresh recognizer with this fragment as its
 * listener. Volume callbacks drive a pulsing image. onResults reports the first match, or a
 * failure, and then dismisses. onError reports a failure unless permission is missing, then asks
 * the presenter to dismiss. The arguments set by newInstance supply the result code handed to the
 * presenter and the engine whose icon is shown, and onDestroyView releases the recognizer.
 */
package com.bravebex.evry.presentation.search2.speechrecognition

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.ViewIds
import com.bravebex.evry.extensions.getDrawableById
import com.bravebex.evry.presentation.base.BaseMoxyDialogFragment
import com.bravebex.evry.presentation.search2.SearchEngine
import com.bravebex.infrastructure.FdLog
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.ui.binding.SpeechRecognitionBinding
import di.PresenterProvider
import java.util.Locale
import kotlin.LazyThreadSafetyMode

class SpeechRecognitionFragment :
    BaseMoxyDialogFragment<SpeechRecognitionBinding>(),
    SpeechRecognitionView,
    RecognitionListener {
    /**
     * Created in startRecognition and released, then nulled, in onDestroyView; only one instance
     * is held at a time.
     */
    private var recognizer: SpeechRecognizer? = null
    /**
     * True while a pulse runs; volume updates arriving meanwhile change scale but start no new
     * animation.
     */
    private var animating: Boolean = false
    /**
     * Rewritten on every volume update, so the end action applies the latest value rather than the
     * one the pulse started with.
     */
    private var scale: Float = 0f
    @InjectPresenter
    lateinit var presenter: SpeechRecognitionPresenter

    /**
     * A missing argument, or a type that fromId does not map, falls back to GoogleEngine.
     */
    private val searchEngine by lazy(LazyThreadSafetyMode.NONE) {
        arguments
            ?.getString(KEY_SEARCH_ENGINE)
            ?.let(SearchEngine.Companion::fromId)
            ?: SearchEngine.GoogleEngine
    }

    /**
     * Throws on first access if the argument is absent, so the fragment must be built through
     * newInstance; createPresenter reads it.
     */
    private val resultCode by lazy(LazyThreadSafetyMode.NONE) {
        arguments
            ?.getString(KEY_RESULT_CODE)
            ?: throw IllegalStateException("requestCode can't be null")
    }

    override fun getScreenName(): String =
        "SpeechRecognitionFragment"

    companion object {
        private const val KEY_RESULT_CODE = "KEY_RESULT_CODE"
        private const val KEY_SEARCH_ENGINE = "KEY_SEARCH_ENGINE"

        /**
         * Stores the engine by its type string, which searchEngine maps back through fromId.
         */
        fun newInstance(resultCode: String, searchEngine: SearchEngine): SpeechRecognitionFragment {
            return SpeechRecognitionFragment().apply {
                arguments = bundleOf(
                    KEY_RESULT_CODE to resultCode,
                    KEY_SEARCH_ENGINE to searchEngine.type
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            LayoutIds.dialog_speech_recognition_fragment,
            container,
            false
        )
    }

    override fun onDestroyView() {
        try {
            // Stopping and cancelling before destroy ends any pending recognition; exceptions are
            // only logged so the view teardown still completes.
            recognizer?.stopListening()
            recognizer?.cancel()
            recognizer?.destroy()
        } catch (e: Exception) {
            FdLog.logThrowable("SpeechRecognitionFragment", e)
        }
        // Cleared so a later startRecognition does not call destroy on an already released
        // instance.
        recognizer = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.apply {
            setGravity(Gravity.CENTER)
            attributes.apply {
                // Setting the window to the display size makes the dialog fill the screen.
                width = resources.displayMetrics.widthPixels
                height = resources.displayMetrics.heightPixels
            }
        }
        dialog?.setCanceledOnTouchOutside(true)

        view.findViewById<FloatingActionButton>(ViewIds.closeButton)?.apply {
            setOnClickListener {
                dismiss()
            }
        }

        withBinding {
            // Places the engine icon at the start side of the search view.
            searchView.setCompoundDrawablesWithIntrinsicBounds(
                context.getDrawableById(searchEngine.iconResId),
                null,
                null,
                null
            )
        }
    }

    override fun createBinding() =
        SpeechRecognitionBinding.inflate(layoutInflater)

    override fun onBeginningOfSpeech() {
    }

    override fun onRmsChanged(rmsdB: Float) {
        animateVolume(rmsdB)
    }

    override fun onResults(results: Bundle?) {
        try {
            // A null bundle or list reports failure; an empty list makes get(0) throw, which is
            // only logged, so nothing is reported here.
            val matches = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
            val index = 0
            matches?.get(index)
                ?.also { speechToText ->
                    presenter.reportResult(speechToText)
                }
                ?: presenter.reportFailure()
        } catch (e: Exception) {
            FdLog.logThrowable("SpeechRecognitionFragment", e)
        }

        // Runs even after a logged exception, so the dialog always closes once results arrive.
        dismiss()
    }

    override fun onError(error: Int) {
        // A missing permission is not reported as a failed recognition
        if (error != SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS) {
            presenter.reportFailure()
        }
        // Dismissal goes through the presenter's view state rather than calling dismiss directly.
        presenter.dismissView()
    }

    override fun onBufferReceived(buffer: ByteArray?) {
    }

    override fun onReadyForSpeech(params: Bundle?) {
    }

    override fun onEndOfSpeech() {
    }

    override fun onPartialResults(partialResults: Bundle?) {
    }

    override fun onEvent(eventType: Int, params: Bundle?) {
    }

    override fun onStart() {
        super.onStart()
        // Recognition restarts every time the fragment becomes visible; startRecognition first
        // destroys any earlier recognizer.
        startRecognition()
    }

    private fun animateVolume(rmsdB: Float) {
        binding?.let { binding ->
            binding.pulseImageView?.apply {
                // For example, rmsdB 6 gives scale 2, while rmsdB -3 gives scale -1, and the end
                // action then sets alpha to 1.
                scale = rmsdB / 3
                if (!animating) {
                    visibility = View.VISIBLE
                    // Each pulse scales toward the target while fading alpha to 0 over 300 ms; the
                    // end action then snaps to the latest scale with alpha 0.5, or 1 for a
                    // negative scale.
                    animate()
                        .scaleX(scale)
                        .scaleY(scale)
                        .alpha(0f)
                        .setDuration(300)
                        .withStartAction {
                            animating = true
                        }
                        .withEndAction {
                            scaleX = scale
                            scaleY = scale
                            alpha = if (scale < 0) 1f else 0.5f
                            // Clearing the flag lets the next volume update start another pulse.
                            animating = false
                        }
                }
            }
        }
    }

    private fun startRecognition() {
        try {
            val recognizerIntent =
                Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
                    putExtra(
                        RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                        RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
                    )
                    // The language follows the device locale as a language tag, such as en-US.
                    putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag())
                    putExtra(RecognizerIntent.EXTRA_PROMPT, "")
                }
            // Destroys a recognizer left from an earlier onStart before replacing it.
            recognizer?.destroy()
            recognizer = SpeechRecognizer.createSpeechRecognizer(context).apply {
                // The listener is set before startListening so that every callback reaches this
                // fragment.
                setRecognitionListener(this@SpeechRecognitionFragment)
                startListening(recognizerIntent)
            }
        } catch (e: Exception) {
            // Any failure creating or starting the recognizer shows a generic error toast and
            // reports no result.
            showToastFromResource(StringResourceIds.flat_unexpected_error)
            FdLog.logThrowable("SpeechRecognitionFragment", e)
        }
    }

    @ProvidePresenter
    fun createPresenter(): SpeechRecognitionPresenter {
        // Copies the argument's result code into the presenter so its router results go out under
        // the caller's key; this throws if the argument is missing.
        return PresenterProvider.getInstance(activityInjector, SpeechRecognitionPresenter::class).apply {
            this.resultCode = this@SpeechRecognitionFragment.resultCode
        }
    }
}
