/*
 * Binds a layout with a LinearLayout root to three preview cards and three ShimmerFrameLayouts,
 * each exposed as a first, second and third field. Each card is an include wrapped in its own
 * PreviewCardBinding, while the shimmer layouts are stored directly. bind resolves the three cards
 * first, then the three shimmers, and throws on the first id not found. inflate only builds the
 * tree and defers to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;

public final class YouMayLikeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PreviewCardBinding mayLikeFirst;

  @NonNull
  public final PreviewCardBinding mayLikeSecond;

  @NonNull
  public final PreviewCardBinding mayLikeThird;

  @NonNull
  public final ShimmerFrameLayout shimmerFirst;

  @NonNull
  public final ShimmerFrameLayout shimmerSecond;

  @NonNull
  public final ShimmerFrameLayout shimmerThird;

  private YouMayLikeBinding(@NonNull LinearLayout rootView,
      @NonNull PreviewCardBinding mayLikeFirst, @NonNull PreviewCardBinding mayLikeSecond,
      @NonNull PreviewCardBinding mayLikeThird, @NonNull ShimmerFrameLayout shimmerFirst,
      @NonNull ShimmerFrameLayout shimmerSecond, @NonNull ShimmerFrameLayout shimmerThird) {
    this.rootView = rootView;
    this.mayLikeFirst = mayLikeFirst;
    this.mayLikeSecond = mayLikeSecond;
    this.mayLikeThird = mayLikeThird;
    this.shimmerFirst = shimmerFirst;
    this.shimmerSecond = shimmerSecond;
    this.shimmerThird = shimmerThird;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YouMayLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // There is no one-argument overload here, so callers always pass parent and attachToParent.
    // Passing true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(LayoutIds.layout_you_may_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YouMayLikeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order: the first, second and third card, then the three shimmers. A break
    // leaves id on the first missing one. Card bindings created before a later failure are dropped
    // along with the exception.
    missingId: {
      id = ViewIds.mayLikeFirst;
      View mayLikeFirst = ViewBindings.findChildViewById(rootView, id);
      if (mayLikeFirst == null) {
        break missingId;
      }
      // Each PreviewCardBinding is built from its own include view rather than rootView, which
      // gives three distinct bindings.
      PreviewCardBinding binding_mayLikeFirst = PreviewCardBinding.bind(mayLikeFirst);

      id = ViewIds.mayLikeSecond;
      View mayLikeSecond = ViewBindings.findChildViewById(rootView, id);
      if (mayLikeSecond == null) {
        break missingId;
      }
      PreviewCardBinding binding_mayLikeSecond = PreviewCardBinding.bind(mayLikeSecond);

      id = ViewIds.mayLikeThird;
      View mayLikeThird = ViewBindings.findChildViewById(rootView, id);
      if (mayLikeThird == null) {
        break missingId;
      }
      PreviewCardBinding binding_mayLikeThird = PreviewCardBinding.bind(mayLikeThird);

      id = ViewIds.shimmerFirstLayout;
      ShimmerFrameLayout shimmerFirst = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFirst == null) {
        break missingId;
      }

      id = ViewIds.shimmerSecondLayout;
      ShimmerFrameLayout shimmerSecond = ViewBindings.findChildViewById(rootView, id);
      if (shimmerSecond == null) {
        break missingId;
      }

      id = ViewIds.shimmerThirdLayout;
      ShimmerFrameLayout shimmerThird = ViewBindings.findChildViewById(rootView, id);
      if (shimmerThird == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type throws ClassCastException on this cast.
      return new YouMayLikeBinding((LinearLayout) rootView, binding_mayLikeFirst,
          binding_mayLikeSecond, binding_mayLikeThird, shimmerFirst, shimmerSecond, shimmerThird);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
