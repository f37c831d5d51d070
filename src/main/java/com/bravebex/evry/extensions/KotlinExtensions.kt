/*
 * Small Android helpers for null defaults, resources, view visibility, text observation,
 * SearchView styling, teardown of view trees, asset reading and email masking. The shared
 * `textWatchers` map links the helpers: observeTextChanges stores the watcher it adds, and
 * removeTextWatcher and clearQuery take it out again. clear walks a view tree depth-first through
 * forEachChild and detaches listeners, adapters and images. The SearchView helpers find inner
 * views by appcompat ids and do nothing when a view is missing. readAssetSafely opens an asset and
 * passes the stream to readStreamSafely, and both return null on IOException.
 */
package com.bravebex.evry.extensions

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.AssetManager
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.appcompat.R
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bravebex.evry.presentation.base.MoxyFrameLayout
import com.bravebex.infrastructure.FdLog
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.io.IOException
import java.io.InputStream
import java.util.Locale
import java.util.WeakHashMap

/**
 * Falls back only on null, so null.orDefault(5) gives 5 and 0.orDefault(5) gives 0.
 */
inline fun <T> T?.orDefault(value: T) = this ?: value

inline fun CharSequence?.orEmpty(): CharSequence = this ?: ""

inline fun CharSequence?.toStringOrEmpty(): String = this.orEmpty().toString()

/**
 * Both null and "" become null, while " " is returned as it is because only emptiness is checked.
 */
inline fun String?.nullIfEmpty(): String? = this.takeUnless { isNullOrEmpty() }

inline fun Int?.orZero(): Int = this ?: 0

fun View.getColorFromRes(@ColorRes resId: Int) = ContextCompat.getColor(context, resId)

fun View.getDimensionFloat(@DimenRes resId: Int) = resources.getDimension(resId)

fun View.getDimensionPixelSize(@DimenRes resId: Int) = resources.getDimensionPixelSize(resId)

/**
 * Does not include alpha.
 */
fun Context.colorToHex(@ColorRes colorRes: Int): String {
    val color = ContextCompat.getColor(this, colorRes)
    // Masking with 0xffffff drops the alpha byte and leaves a non-negative value, so %06x always
    // yields six zero-padded hex digits, e.g. 0x0000ff gives "#0000ff".
    return String.format("#%06x", color and 0xffffff)
}

val Locale.lowerCountryCode: String
    get() = country.toLowerCase(Locale.ENGLISH)

val Locale.lowerLanguageCode: String
    get() = language.toLowerCase(Locale.ENGLISH)

/**
 * @return The MenuItem view represented by an ID, or null if it isn't present on this Toolbar.
 */
fun Toolbar.findMenuItemView(@IdRes menuItemId: Int): View? {

    // Falls back to the private mMenuView field when no ActionMenuView child is found.
    var menuView = children.firstOrNull { it is ActionMenuView } as? ViewGroup
    if (menuView == null) {
        try {
            // Any reflection failure, such as a missing field or denied access, is logged and
            // leaves menuView null.
            Toolbar::class.java.getDeclaredField("mMenuView").apply {
                isAccessible = true
                menuView = this.get(this@findMenuItemView) as? ViewGroup
            }
        } catch (e: Exception) {
            FdLog.logThrowable("Toolbar", e)
        }
    }

    // Only direct children of the menu view are matched; the result is null if no menu view was
    // found or no child has the id.
    return menuView?.children?.firstOrNull { it.id == menuItemId }
}

fun Context.getTintedDrawable(drawableId: Int, color: Int): Drawable? {
    return ContextCompat.getDrawable(this, drawableId)?.apply {
        val newDrawable = DrawableCompat.wrap(this).mutate()

        // color is a color resource id, resolved here, not a packed color value.
        DrawableCompat.setTint(newDrawable, ContextCompat.getColor(this@getTintedDrawable, color))
    }
}

/**
 * The visibility helpers accept a null receiver and do nothing in that case.
 */
fun View?.showView() {
    this?.visibility = View.VISIBLE
}

/**
 * Returns false for null as well as for INVISIBLE and GONE.
 */
fun View?.isViewVisible(): Boolean = this?.visibility == View.VISIBLE

fun View?.setViewVisible(isVisible: Boolean) {
    // false maps to GONE, so the view gives up its layout space, unlike setInvisibleIf, which uses
    // INVISIBLE.
    this?.visibility = if (isVisible) View.VISIBLE else View.GONE
}

fun View?.hideView() {
    this?.visibility = View.GONE
}

fun View?.setViewInvisible() {
    this?.visibility = View.INVISIBLE
}

fun View?.setInvisibleIf(isInvisible: Boolean) {
    this?.visibility = if (isInvisible) View.INVISIBLE else View.VISIBLE
}

/**
 * Weak keys let an entry go once its EditText is unreachable; each EditText has at most one entry,
 * the watcher from the latest observeTextChanges call.
 */
private val textWatchers = WeakHashMap<EditText, TextWatcher>()

fun EditText.observeTextChanges(beforeChange: (() -> Unit)? = null): Observable<String> {
    // A watcher from an earlier call is removed, so watchers don't pile up; the Observable from
    // that earlier call stops emitting, though it never completes.
    removeTextWatcher()
    val onTextChangedSubject = PublishSubject.create<String>()
    val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) = Unit
        override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {
            beforeChange?.invoke()
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Fires for programmatic setText as well as typing; as a PublishSubject it gives
            // subscribers only the changes made after they subscribe.
            onTextChangedSubject.onNext(s.toString())
        }
    }
    addTextChangedListener(textWatcher)
    textWatchers[this] = textWatcher
    return onTextChangedSubject
}

fun SearchView.observeQueryTextChanges(onSubmit: ((String) -> Unit)?): Observable<String> {
    val onTextChangedSubject = PublishSubject.create<String>()
    // SearchView holds a single query listener, so this replaces any listener set before.
    setOnQueryTextListener(object : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): Boolean {
            onSubmit?.invoke(query)
            // Returning false lets SearchView run its default handling after the callback.
            return false
        }

        override fun onQueryTextChange(query: String): Boolean {
            onTextChangedSubject.onNext(query)
            return false
        }
    })
    return onTextChangedSubject
}

fun ViewGroup.clear() {
    // Each direct child is handled in turn, and ViewGroups recurse, so the whole subtree is
    // cleared.
    forEachChild {
        try {
            (it as? MoxyFrameLayout)?.clearPresenters()
            when (it) {
                is ViewGroup -> {
                    if (it is RecyclerView) {
                        it.clearOnScrollListeners()
                        it.adapter = null
                    }
                    if (it is Toolbar) it.setNavigationOnClickListener(null)
                    if (it is SearchView) it.setOnQueryTextListener(null)
                    if (it is AdapterView<*>) it.onItemClickListener = null
                    // Recurses into this group's own children after its adapter and listeners are
                    // detached.
                    it.clear()
                }

                is ImageView -> {
                    // All three image sources are reset so that no drawable, resource or URI is
                    // still held.
                    it.setImageDrawable(null)
                    it.setImageResource(0)
                    it.setImageURI(null)
                }

                is Toolbar -> it.setNavigationOnClickListener(null)
                is SearchView -> it.setOnQueryTextListener(null)
                is AdapterView<*> -> it.onItemClickListener = null
            }

            // AdapterView throws if setOnClickListener is called on it, so it is skipped here.
            if (it !is AdapterView<*>) {
                it.setOnClickListener(null)
            }
            it.setOnLongClickListener(null)
            it.setOnTouchListener(null)
            it.setOnKeyListener(null)
        } catch (exception: Exception) {
            // A failure skips the rest of that child's clearing, but the loop goes on with the
            // next sibling.
            FdLog.errorWithThrowable("KotlinExtensions", "Can't clear view: ", exception)
            exception.printStackTrace()
        }
    }
}

fun EditText.removeTextWatcher() {
    // remove returns the stored watcher, or null when none was registered, and only a stored one
    // is detached.
    val watcher = textWatchers.remove(this)
    if (watcher != null) {
        removeTextChangedListener(watcher)
    }
}

fun SearchView.clearQuery() {
    // Removing the watcher and the query listener first means the setQuery("") call below emits
    // nothing to either.
    findViewById<EditText>(R.id.search_src_text)?.removeTextWatcher()
    setOnQueryTextListener(null)
    setQuery("", false)
}

fun Fragment.clearFragmentViews() {
    (view as? ViewGroup)?.clear()
}

fun SearchView.setSearchIcon(@DrawableRes drawableRes: Int) {
    // R is androidx.appcompat.R, so these ids name views inside appcompat's SearchView layout.
    findViewById<ImageView>(R.id.search_mag_icon)?.apply {
        setImageResource(drawableRes)
    }
}

@SuppressLint("RestrictedApi")
fun SearchView.setSearchTextPadding(paddingStart: Int = 0, paddingTop: Int = 0, paddingEnd: Int = 0, paddingBottom: Int = 0) {
    (findViewById<View>(R.id.search_src_text) as? SearchView.SearchAutoComplete)?.apply {
        setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom)
    }
}

@SuppressLint("RestrictedApi")
fun SearchView.setSearchTextStyle(textSize: Float, hintColor: Int) {
    (findViewById<View>(R.id.search_src_text) as? SearchView.SearchAutoComplete)?.apply {
        // textSize is read as pixels, not sp.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        setHintTextColor(hintColor)
    }
}

@SuppressLint("RestrictedApi")
fun SearchView.applySearchBarStyle(
    @DrawableRes backgroundRes: Int,
    height: Int = 0,
    selectAllOnFocus: Boolean? = null
) {
    try {
        // layoutParams is null before the view is attached, and the height step is then skipped.
        layoutParams?.apply {
            // Height is applied only when the parent is a LinearLayout and a positive height is given.
            if (this is LinearLayout.LayoutParams && height > 0) {
                this.height = height
            }
        }

        findViewById<View?>(R.id.search_plate)?.apply {
            setBackgroundColor(Color.TRANSPARENT)
        }

        (findViewById<View>(R.id.search_src_text) as? SearchView.SearchAutoComplete)?.let { searchText ->
            if (height > 0) {
                // The background resource goes on the SearchView itself, and only when a positive
                // height is given.
                setBackgroundResource(backgroundRes)
            }
            // A null value leaves the current select-all-on-focus setting unchanged.
            selectAllOnFocus?.let {
                searchText.setSelectAllOnFocus(it)
            }
        }
    } catch (e: Exception) {
        // Any failure is logged, and the styling steps after it are skipped.
        FdLog.logThrowable("KotlinExtensions", e)
    }
}

@SuppressLint("RestrictedApi")
fun SearchView.enableSelectAllOnFocus() {
    (findViewById<View>(R.id.search_src_text) as? SearchView.SearchAutoComplete)?.apply {
        setSelectAllOnFocus(true)
    }
}

fun SearchView.selectAllText() {
    findViewById<View>(R.id.search_src_text)?.let {
        if (it is EditText) {
            it.selectAll()
        }
    }
}

fun ImageView.setTintColor(colorId: Int) {
    // colorId is a resource id; SRC_IN keeps the image's alpha and replaces its colors with the
    // tint.
    setColorFilter(ContextCompat.getColor(context, colorId), PorterDuff.Mode.SRC_IN)
}

fun AssetManager.readAssetSafely(path: String): String? {
    var stream: InputStream? = null
    return try {
        // The finally block closes the stream on every path and swallows any error from close.
        stream = open(path)
        stream.readStreamSafely()
    } catch (exception: IOException) {
        FdLog.errorWithThrowable("AssetManager", "safetyRead", exception)
        null
    } finally {
        try {
            stream?.close()
        } catch (ignored: Exception) {
        }
    }
}

fun InputStream.readStreamSafely(): String? {
    return try {
        // use closes the reader and with it this stream; the text is decoded as UTF-8, the
        // bufferedReader default.
        this.bufferedReader().use {
            it.readText()
        }
    } catch (exception: IOException) {
        FdLog.errorWithThrowable("InputStream", "safetyRead", exception)
        null
    }
}

fun ViewGroup.forEachChild(action: (View) -> Unit) {
    val childCount = childCount
    // Visits direct children only, by index up to the count read before the loop.
    for (i in 0 until childCount) {
        action(getChildAt(i))
    }
}

/** Hides an email's name but its first letter, as in "j***@mail.com"; null gives "". */
fun String?.maskEmail(): String {
    if (this == null) return ""
    val at = indexOf('@')
    return if (at <= 1) this else take(1) + "*".repeat(at - 1) + substring(at)
}
