/*
 * Binds a loading-shimmer view whose root is a ShimmerFrameLayout holding another
 * ShimmerFrameLayout with the id layout. Only bind exists, so the caller supplies an inflated
 * root. shimmerLayout and getRoot return the same object.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Binding for the loading shimmer of a feed.
 */
public final class FeedShimmerBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * Taken from the root by a cast, not by an id lookup, so it is the same instance as rootView.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final ShimmerFrameLayout layout;

  private FeedShimmerBinding(@NonNull ShimmerFrameLayout rootView, @NonNull ShimmerFrameLayout shimmerLayout, @NonNull ShimmerFrameLayout layout) {
    this.rootView = rootView;
    this.shimmerLayout = shimmerLayout;
    this.layout = layout;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedShimmerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup; the child must be a ShimmerFrameLayout for the assignment to succeed, and
      // if it is absent the exception names R.id.layout.
      id = R.id.layout;
      ShimmerFrameLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ShimmerFrameLayout.
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) rootView;

      return new FeedShimmerBinding((ShimmerFrameLayout) rootView, shimmerLayout, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
