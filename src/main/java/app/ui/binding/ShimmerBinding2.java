/*
 * Wraps a view that is itself a ShimmerFrameLayout and exposes it both as the root and as
 * shimmerView. bind checks for null and casts; there are no child lookups and no inflate method.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerBinding2 implements ViewBinding {

  @NonNull
  private final ShimmerFrameLayout root;

  @NonNull
  public final ShimmerFrameLayout shimmerView;

  private ShimmerBinding2(@NonNull ShimmerFrameLayout root,
      @NonNull ShimmerFrameLayout shimmerView) {
    this.root = root;
    this.shimmerView = shimmerView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShimmerBinding2 bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields end up referring to the same object.
    ShimmerFrameLayout shimmerView = (ShimmerFrameLayout) rootView;

    return new ShimmerBinding2((ShimmerFrameLayout) rootView, shimmerView);
  }
}
