/*
 * Wraps a layout whose root is itself a ShimmerFrameLayout. Since there are no child lookups, bind
 * checks for null and casts, and no inflate method is offered, so callers inflate the view
 * themselves.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout root;

  @NonNull
  public final ShimmerFrameLayout shimmerView;

  private ShimmerBinding(@NonNull ShimmerFrameLayout root, @NonNull ShimmerFrameLayout shimmerView) {
    this.root = root;
    this.shimmerView = shimmerView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShimmerBinding bind(@NonNull View rootView) {
    // An explicit check is needed here, because with no child lookup nothing else would fail fast
    // on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast makes shimmerView and root one object, so either reference controls the same
    // shimmer view.
    ShimmerFrameLayout shimmerView = (ShimmerFrameLayout) rootView;

    return new ShimmerBinding((ShimmerFrameLayout) rootView, shimmerView);
  }
}
