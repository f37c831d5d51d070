/*
 * Binds the item_product_amazon layout, a ConstraintLayout root with an image, title and price
 * text, a shimmer loading view, an avatar and an icon. Both inflate methods end in bind. bind
 * looks up all six children in order, taking every id from ViewIds. A binding is returned only
 * when all six are found; otherwise the first missing view is named in a NullPointerException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;
import com.bravebex.evry.ViewIds;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Binding for an Amazon product item.
 */
public final class ItemProductAmazonBinding implements ViewBinding {
  /**
   * Root view, returned as a ConstraintLayout by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView priceTextView;

  /**
   * A ShimmerFrameLayout from the shimmer library, so callers can use its shimmer methods without
   * casting.
   */
  @NonNull
  public final ShimmerFrameLayout loadingView;

  @NonNull
  public final ImageView avatarImageView;

  @NonNull
  public final ImageView iconImageView;

  /**
   * Private, so a binding exists only once bind has found all six views.
   */
  private ItemProductAmazonBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView, @NonNull TextView titleTextView, @NonNull TextView priceTextView, @NonNull ShimmerFrameLayout loadingView, @NonNull ImageView avatarImageView, @NonNull ImageView iconImageView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.titleTextView = titleTextView;
    this.priceTextView = priceTextView;
    this.loadingView = loadingView;
    this.avatarImageView = avatarImageView;
    this.iconImageView = iconImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductAmazonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductAmazonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the parent only shapes layout params. When attachToParent is
    // true, the view is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_product_amazon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductAmazonBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the error path knows which view was absent. For example, a
    // tree with imageView and titleTextView but no priceTextView reports priceTextView.
    int id;
    missingId: {
      id = ViewIds.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = ViewIds.priceTextView;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = ViewIds.loadingView;
      ShimmerFrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.avatarImageView;
      ImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = ViewIds.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new ItemProductAmazonBinding((ConstraintLayout) rootView, imageView, titleTextView, priceTextView, loadingView, avatarImageView, iconImageView);
    }
    // Reached only through a break. It converts the missing id to a resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
