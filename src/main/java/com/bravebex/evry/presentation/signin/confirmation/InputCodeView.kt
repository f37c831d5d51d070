/*
 * Draws a six-slot numeric code as centred digits, each over a stroked slot outline, and acts as
 * its own text editor. Soft keyboard edits come through the InputConnection built in
 * onCreateInputConnection and are turned into key events. Those events reach the internal key
 * listener by the same path as hardware keys. The listener writes into codeDigits, moves
 * digitCount, redraws and notifies codeListener with the finished code and a completion flag.
 * setCode, clearCode and state restore change the same two fields and also notify the listener.
 * Drawing positions are computed in onSizeChanged, and SavedState keeps the digits across
 * recreation.
 */
package com.bravebex.evry.presentation.signin.confirmation

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Parcel
import android.os.Parcelable
import android.os.SystemClock
import android.text.InputType
import android.text.TextUtils
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.core.content.res.ResourcesCompat
import com.bravebex.evry.ColorResources
import com.bravebex.evry.Dimen
import com.bravebex.evry.Font
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.extensions.hideKeyboard
import com.bravebex.evry.extensions.showSoftInput
import java.util.Arrays

class InputCodeView : View {

    private var textPaint: Paint = Paint()
    private var underlinePaint: Paint = Paint()
    /**
     * ascent is negative, so this is usually negative. For example, ascent -20 and descent 5 give
     * -15, and computeTextOrigin then sets textY to centerY + 7, placing the baseline below the
     * centre.
     */
    private var textHeight = 0
    private var textX = 0
    private var textY = 0
    private val bounds = Rect()
    /**
     * Pixel distance between the centres of neighbouring slots.
     */
    private var horizSpace = 0
    private var vertSpace = 0
    private var underlineWidth = 0f
    /**
     * Width of each slot outline; half of it lies on each side of the slot centre.
     */
    private var underlineOffset = 0
    /**
     * Only the first digitCount entries of codeDigits are valid. Later entries may keep old
     * digits, but they are not drawn.
     */
    private var digitCount = 0
    /**
     * Each byte holds a digit value from 0 to 9, not a character code.
     */
    private var codeDigits = ByteArray(CODE_LENGTH)
    /**
     * Created lazily on first use in initView; it throws if the font resource cannot be loaded.
     */
    private val typeFace: Typeface by lazy(LazyThreadSafetyMode.NONE) {
        val font = ResourcesCompat.getFont(context, Font.roboto_medium)
        font ?: throw IllegalStateException("No font roboto_medium")
    }
    /**
     * Set through the overridden setOnKeyListener and called after the internal handling; its
     * answer decides whether the key is consumed.
     */
    private var keyListener: OnKeyListener? = null
    /**
     * Called after every change with (completedCode, digitCount >= CODE_LENGTH).
     */
    var codeListener: ((String, Boolean) -> Unit)? = null
    private val inputCode: String
        get() {
            // Joins every byte's decimal text regardless of digitCount; bytes 1,2,3,4,5,6 give
            // "123456".
            val sb = StringBuilder()
            for (v in codeDigits) sb.append(v.toString())
            return sb.toString()
        }

    val completedCode: String
        get() {
            // Partial input returns "", so listeners never receive an incomplete code.
            if (digitCount < CODE_LENGTH) return ""
            return inputCode
        }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)


    }

    private fun computeTextOrigin() {
        // Puts the first slot so that the row is centred. Example: width 600 and horizSpace 80
        // give 300 - 80*5/2 = 100, so the slots sit at x = 100..500.
        textX = bounds.centerX() - horizSpace * (CODE_LENGTH - 1) / 2
        textY = bounds.centerY() - textHeight / 2
    }

    private fun initView(context: Context) {
        isEnabled = true
        isClickable = true
        isFocusableInTouchMode = true

        // Uses super because this class's own setOnKeyListener only stores an outside listener.
        super.setOnKeyListener(OnKeyListener { view, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                if (keyCode in KEY_0..KEY_9) {
                    if (digitCount < CODE_LENGTH) {
                        // Subtracting KEY_0 gives the digit, so keyCode KEY_0 + 3 stores 3. Digits
                        // typed after the sixth are dropped.
                        codeDigits[digitCount] = (keyCode - KEY_0).toByte()
                        ++digitCount
                        postInvalidate()
                        codeListener?.invoke(completedCode, digitCount >= CODE_LENGTH)
                    }
                } else if (keyCode == KEY_DELETE &&
                    digitCount > 0
                ) {
                    // Only the count moves back; the old byte stays until the next digit
                    // overwrites it.
                    --digitCount
                    postInvalidate()
                    codeListener?.invoke(completedCode, digitCount >= CODE_LENGTH)
                }
            }
            // The internal handling never consumes a key by itself; with no outside listener this
            // returns false.
            keyListener != null && keyListener!!.onKey(view, keyCode, event)
        })
        val res = resources
        underlineWidth = res.getDimension(Dimen.input_code_underline_width)
        horizSpace = res.getDimensionPixelSize(Dimen.input_code_horiz_space)
        vertSpace = res.getDimensionPixelSize(Dimen.input_code_vert_space)
        underlineOffset = res.getDimensionPixelSize(Dimen.input_code_underline)
        textPaint.color = context.getColorById(ColorResources.textColorPrimary)
        textPaint.isAntiAlias = true
        textPaint.typeface = typeFace
        underlinePaint.color = context.getColorById(ColorResources.colorIconSecondary)
        underlinePaint.strokeWidth = underlineWidth
        underlinePaint.style = Paint.Style.STROKE
        underlinePaint.isAntiAlias = true
        textPaint.textSize = res.getDimension(Dimen.input_code_text_size)
        textHeight = (textPaint.ascent() + textPaint.descent()).toInt()
        Arrays.fill(codeDigits, 0.toByte())
        digitCount = 0
    }

    override fun onCheckIsTextEditor(): Boolean {
        // Reporting itself as a text editor lets the soft keyboard attach to this plain View.
        return true
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        val conn = object : BaseInputConnection(this, false) {

            private fun sendKeyPress(keyCode: Int) {
                val timeMs = SystemClock.uptimeMillis()
                // Sends a synthetic down and up pair, so a keyboard delete reaches the
                // OnKeyListener as a key press.
                super.sendKeyEvent(KeyEvent(timeMs, timeMs, KeyEvent.ACTION_DOWN,
                    keyCode, 0, 0, -1, 0, KeyEvent.FLAG_SOFT_KEYBOARD or KeyEvent.FLAG_KEEP_TOUCH_MODE))
                super.sendKeyEvent(KeyEvent(SystemClock.uptimeMillis(), timeMs, KeyEvent.ACTION_UP,
                    keyCode, 0, 0, -1, 0, KeyEvent.FLAG_SOFT_KEYBOARD or KeyEvent.FLAG_KEEP_TOUCH_MODE))
            }

            @SuppressLint("ObsoleteSdkInt")
            override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
                // A one-character backward delete, or any call with beforeLength 0, becomes one
                // KEY_DELETE press; larger deletes go to the base class.
                if (beforeLength == 1 && afterLength == 0 || beforeLength == 0)
                    sendKeyPress(KEY_DELETE)
                else
                    return super.deleteSurroundingText(beforeLength, afterLength)

                return true
            }
        }
        outAttrs.actionLabel = null
        // Asks for a numeric keyboard without suggestions, with a Done action and no fullscreen or
        // extract UI.
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE or EditorInfo.IME_FLAG_NO_FULLSCREEN or EditorInfo.IME_FLAG_NO_EXTRACT_UI
        return conn
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var x = textX
        // Half the slot width, so each outline spans x - sep to x + sep.
        val sep = underlineOffset / 2
        var idx = 0
        while (idx < CODE_LENGTH) {
            // Every slot gets an outline, but only the first digitCount slots get a digit.
            if (idx < digitCount) {
                val str: String = codeDigits[idx].toString()
                val width = textPaint.measureText(str)
                canvas.drawText(str, x - width / 2, textY.toFloat(), textPaint)
            }
            // A stroked rectangle over the full view height, inset by the stroke width at the top
            // and bottom.
            canvas.drawRect(x - sep.toFloat(), bounds.top + underlineWidth, x + sep.toFloat(), bounds.bottom - underlineWidth, underlinePaint)
            idx++
            x += horizSpace
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Width comes from the parent's spec. Height is the text size plus vertSpace and the
        // stroke width on both sides: textSize 48, vertSpace 16 and stroke 2 give 48 + 36 = 84 px.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
            (textPaint.textSize + (vertSpace + underlineWidth) * 2).toInt())
    }

    /**
     * Takes the saved array and count back, then notifies the listener so owners see the restored
     * completion state.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        val ds = state as SavedState
        super.onRestoreInstanceState(ds.superState)
        digitCount = ds.index
        codeDigits = ds.code
        codeListener?.invoke(completedCode, digitCount >= CODE_LENGTH)
    }

    override fun onSaveInstanceState(): Parcelable {
        val parcelable = super.onSaveInstanceState() ?: BaseSavedState.EMPTY_STATE
        val ss = SavedState(parcelable)
        ss.index = digitCount
        // Stores the live array; its bytes are copied into the parcel only when writeToParcel
        // runs.
        ss.code = codeDigits
        return ss
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Kotlin's indexed-set form of Rect.set(0, 0, w, h).
        bounds[0, 0, w] = h
        computeTextOrigin()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)
        // A tap opens the keyboard when the finger lifts; returning true keeps the whole gesture
        // for this view.
        if (event.action == MotionEvent.ACTION_UP) showKeyboard()
        return true
    }

    fun hideKeyboard() {
        try {
            (context as? Activity)?.hideKeyboard()
        } catch (ignored: Throwable) {
        }
    }

    /**
     * Resets only the count; the stored bytes stay until they are overwritten.
     */
    fun clearCode() {
        digitCount = 0
        codeListener?.invoke(completedCode, digitCount >= CODE_LENGTH)
        postInvalidate()
    }

    fun showKeyboard() {
        try {
            // Drops focus and takes it again, then asks for the soft input 100 ms later;
            // exceptions from either step are ignored.
            clearFocus()
            requestFocus()
            postDelayed({
                try {
                    context.showSoftInput(this@InputCodeView)
                } catch (ignore: Throwable) {
                }
            }, 100)
        } catch (ignore: Exception) {
        }
    }

    fun setCode(code: String) {
        digitCount = 0
        // An empty or non-digit string leaves the field empty. Longer strings are cut to
        // CODE_LENGTH: "12345678" fills 123456 and reports complete, while "123" fills three slots
        // and reports "" with false.
        if (!TextUtils.isEmpty(code) && TextUtils.isDigitsOnly(code)) {
            var tmp: Char
            var i = 0
            val N = code.length
            while (i < N) {
                if (i >= CODE_LENGTH) break
                tmp = code[i]
                codeDigits[i] = (tmp.code - '0'.code).toByte()
                ++digitCount
                ++i
            }
        }

        postInvalidate()
        codeListener?.invoke(completedCode, digitCount >= CODE_LENGTH)
    }

    override fun setOnKeyListener(l: OnKeyListener?) {
        // Keeps the internal listener installed and stores the caller's listener to run after it.
        keyListener = l
    }


    companion object {
        /**
         * Sets the number of slots, the array size and the completion threshold.
         */
        private const val CODE_LENGTH = 6
        private const val KEY_0 = 7
        private const val KEY_DELETE = 67
        private const val KEY_9 = 16
    }

    /**
     * The parcel holds index, then the array length, then the bytes; the Parcel constructor reads
     * them back in that order.
     */
    class SavedState : BaseSavedState {

        var index: Int = 0
        lateinit var code: ByteArray

        constructor(superState: Parcelable) : super(superState)

        constructor(`in`: Parcel) : super(`in`) {
            index = `in`.readInt()
            // The length is read first, so readByteArray receives an array of the size that was
            // written.
            code = ByteArray(`in`.readInt())
            `in`.readByteArray(code)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            dest.writeInt(index)
            dest.writeInt(code.size)
            dest.writeByteArray(code)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {

                override fun createFromParcel(`in`: Parcel): SavedState {
                    return SavedState(`in`)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
