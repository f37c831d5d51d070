/*
 * Binds a layout whose whole tree is a single ShimmerFrameLayout; root and shimmer hold that same
 * view, and bind only rejects null and casts.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerFrameBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout root;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  private ShimmerFrameBinding(@NonNull ShimmerFrameLayout root,
      @NonNull ShimmerFrameLayout shimmer) {
    this.root = root;
    this.shimmer = shimmer;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShimmerFrameBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view of any other class throws ClassCastException here; there are no children to look up,
    // so no missing-ID message exists.
    ShimmerFrameLayout shimmer = (ShimmerFrameLayout) rootView;

    return new ShimmerFrameBinding((ShimmerFrameLayout) rootView, shimmer);
  }
}
