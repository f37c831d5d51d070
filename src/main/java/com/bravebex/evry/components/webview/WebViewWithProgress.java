/*
 * Adds drawn UI on top of the ad-blocking WebView and takes over the back key. setProgress and
 * setOverlayColor store a value and invalidate; onDraw then paints the overlay and, while progress
 * is 0 to 99, a progress bar across the top. While a BackListener is set, onKeyDown starts
 * tracking the back key, onKeyLongPress reports a long press, and onKeyUp reports a short one only
 * if no long press or cancel came first.
 */
package com.bravebex.evry.components.webview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.bravebex.evry.presentation.browser.extensions.ChromeExtension;

import org.adblockplus.libadblockplus.android.webview.AdblockWebView;

/**
 * The browser's WebView. It draws the page load progress as a line along its top, can cover the
 * page with an overlay colour while it is blank, and hands the back key to its BackListener.
 */
public class WebViewWithProgress extends AdblockWebView {
    public interface ProgressListener {
        void onProgressChanged(int progress);
    }

    private static final int PROGRESS_HEIGHT_DP = 3;
    private static final int MAX_PROGRESS = 100;

    private final Paint progressPaint = new Paint();
    private final Paint overlayPaint = new Paint();
    private final int progressHeight;
    /**
     * Starts at 100 so no bar is drawn before the first progress report.
     */
    private int progress = MAX_PROGRESS;
    /**
     * Transparent by default; onDraw skips the overlay while its alpha is zero.
     */
    private int overlayColor = Color.TRANSPARENT;
    private ProgressListener progressListener;
    private BackListener backListener;
    /**
     * Set by a long press so that the following key-up does not also report a short press.
     */
    private boolean backLongPressed;
    private boolean maybeCanScrollHorizontal;
    private final ChromeExtension chromeExtension = new ChromeExtension();

    public WebViewWithProgress(Context context) {
        this(context, null);
    }

    public WebViewWithProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts 3 dp to whole pixels, rounded: at density 2.625 that is 7.875, so 8 px.
        progressHeight = Math.round(PROGRESS_HEIGHT_DP * context.getResources().getDisplayMetrics().density);
        progressPaint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
    }

    public int getProgressHeight() {
        return progressHeight;
    }

    /**
     * Called by ProgressChromeClient for each progress step, 0 to 100. The line shows until 100.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        if (progressListener != null) {
            progressListener.onProgressChanged(progress);
        }
        // Redraws so onDraw picks up the new value; the listener hears every value, including 100.
        invalidate();
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public int getOverlayColor() {
        return overlayColor;
    }

    public void setOverlayColor(int overlayColor) {
        this.overlayColor = overlayColor;
        invalidate();
    }

    /** The "chrome_extension" JavaScript bridge of this view; WebViewLayout registers it and sets its listeners. */
    public ChromeExtension getChromeExtension() {
        return chromeExtension;
    }

    /**
     * True from the start of a touch until the view clamps a horizontal over-scroll: the page may
     * move content sideways itself (a carousel) even when the view cannot scroll.
     */
    public boolean getMaybeCanScrollHorizontal() {
        return maybeCanScrollHorizontal;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a new gesture re-arms the flag; later moves keep whatever onOverScrolled left.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            maybeCanScrollHorizontal = true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        if (clampedX) {
            maybeCanScrollHorizontal = false;
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    public BackListener getBackListener() {
        return backListener;
    }

    public void setBackListener(BackListener backListener) {
        this.backListener = backListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The canvas is in content coordinates, so offsetting by the scroll position keeps the
        // overlay and bar fixed to the visible area.
        int left = getScrollX();
        int top = getScrollY();
        if (Color.alpha(overlayColor) != 0) {
            overlayPaint.setColor(overlayColor);
            canvas.drawRect(left, top, left + getWidth(), top + getHeight(), overlayPaint);
        }
        // Width scales with progress: a 1080 px view at 40 gets a bar 432 px wide and
        // progressHeight tall; values below 0 or at 100 and above draw nothing.
        if (progress >= 0 && progress < MAX_PROGRESS) {
            canvas.drawRect(left, top, left + getWidth() * progress / (float) MAX_PROGRESS, top + progressHeight, progressPaint);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && backListener != null) {
            backLongPressed = false;
            // Tracking is what lets the framework send onKeyLongPress for this key; returning true
            // keeps the base view from acting on the back key.
            event.startTracking();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && backListener != null) {
            backLongPressed = true;
            backListener.onBackLongPressed();
            return true;
        }
        return super.onKeyLongPress(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && backListener != null) {
            // A key-up after a long press, or one the system cancelled, reports nothing; the flag
            // is cleared either way for the next press.
            if (!backLongPressed && !event.isCanceled()) {
                backListener.onBackPressed();
            }
            backLongPressed = false;
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
