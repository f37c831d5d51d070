/*
 * Wraps one inner drawable and forwards drawing, sizing, opacity, padding, bounds, level, state,
 * alpha and color filter to it, so the inner drawable can be exchanged while the wrapper stays
 * installed wherever it is used. The wrapper registers itself as the inner drawable's callback, so
 * invalidate and schedule requests from the inner drawable are re-raised as the wrapper's own.
 * replace copies bounds, level, visibility, state and changing configurations from the outgoing
 * drawable to the incoming one, installs it, and then invalidates so the next draw uses it.
 */
package app.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class SwappableDrawable extends Drawable implements Drawable.Callback {

  /**
   * The single inner drawable that every forwarding method reads; swap reassigns it.
   */
  private Drawable drawable;

  public SwappableDrawable(Drawable drawable) {
    this.drawable = drawable;
    if (drawable != null) {
      // Registering as callback routes the inner drawable's invalidate and schedule requests
      // through invalidateDrawable, scheduleDrawable and unscheduleDrawable below.
      drawable.setCallback(this);
    }
  }

  /**
   * Nothing is copied when either side is null or both are the same object.
   */
  private static void copyState(Drawable target, Drawable source) {

    /* Copy drawable state only if necessary */
    if (target != null && source != null && target != source) {

      /* Copy over the current drawable state */
      target.setBounds(source.getBounds());
      target.setChangingConfigurations(source.getChangingConfigurations());
      target.setLevel(source.getLevel());
      // Passing restart as false applies the visibility without forcing an animated target to
      // restart.
      target.setVisible(source.isVisible(), false);
      target.setState(source.getState());
    }
  }

  private Drawable swap(Drawable newDrawable) {
    Drawable oldDrawable = drawable;

    // Copying has to happen before the field is reassigned, while the outgoing drawable still
    // holds the state being carried over.
    copyState(newDrawable, oldDrawable);

    drawable = newDrawable;
    if (newDrawable != null) {
      newDrawable.setCallback(this);
    }

    // The caller gets the outgoing drawable back, which is null if the wrapper held none.
    return oldDrawable;
  }

  public Drawable replace(Drawable drawable) {

    Drawable oldDrawable = swap(drawable);

    /* Redraw with the new drawable */
    invalidateSelf();

    return oldDrawable;
  }

  @Override
  public void draw(Canvas canvas) {
    drawable.draw(canvas);
  }

  @Override
  public Drawable getCurrent() {
    return drawable;
  }

  @Override
  public int getIntrinsicHeight() {
    return drawable.getIntrinsicHeight();
  }

  @Override
  public int getIntrinsicWidth() {
    return drawable.getIntrinsicWidth();
  }

  @Override
  public int getOpacity() {
    return drawable.getOpacity();
  }

  @Override
  public boolean getPadding(Rect rect) {
    return drawable.getPadding(rect);
  }

  @Override
  public void invalidateDrawable(Drawable drawable) {
    invalidateSelf();
  }

  @Override
  public boolean isStateful() {
    return drawable.isStateful();
  }

  @Override
  public Drawable mutate() {
    // Returns the wrapper rather than the inner drawable's result, so callers keep holding the
    // wrapper.
    drawable.mutate();
    return this;
  }

  @Override
  protected void onBoundsChange(Rect rect) {
    drawable.setBounds(rect);
  }

  @Override
  protected boolean onLevelChange(int i) {
    return drawable.setLevel(i);
  }

  @Override
  protected boolean onStateChange(int[] states) {
    return drawable.setState(states);
  }

  @Override
  public void scheduleDrawable(Drawable drawable, Runnable runnable, long when) {
    // The drawable argument is ignored; the inner drawable's frames are scheduled as the wrapper's
    // own through the wrapper's callback.
    scheduleSelf(runnable, when);
  }

  @Override
  public void setAlpha(int alpha) {
    drawable.setAlpha(alpha);
  }

  @Override
  public void setColorFilter(ColorFilter cf) {
    drawable.setColorFilter(cf);
  }

  @Override
  public boolean setVisible(boolean visible, boolean restart) {
    // super.setVisible records visibility on the wrapper itself, but the returned value reports
    // only whether the inner drawable's visibility changed.
    super.setVisible(visible, restart);
    return drawable.setVisible(visible, restart);
  }

  @Override
  public void unscheduleDrawable(Drawable drawable, Runnable runnable) {
    unscheduleSelf(runnable);
  }
}
