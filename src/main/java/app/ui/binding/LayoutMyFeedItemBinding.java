/*
 * Holds typed references to the image and title of a feed item row whose root is a
 * ConstraintLayout. inflate builds the row detached, attaches it to the parent when asked, and
 * passes it to bind. bind finds the image first and then the title. Only bind constructs
 * instances, so a holder never exists with a null child.
 */
package app.ui.binding;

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

public final class LayoutMyFeedItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleTextView;

  private LayoutMyFeedItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView imageView, @NonNull TextView titleTextView) {
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutMyFeedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after a detached inflate keeps the returned root the row itself; a null
    // parent with attachToParent true fails in addView.
    View root = inflater.inflate(com.bravebex.evry.LayoutIds.layout_my_feed_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyFeedItemBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out of the block and its id is reported.
    int id;
    missingId: {
      id = com.bravebex.evry.ViewIds.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Reached only once the image was found; if both children are absent, the message names the
      // image because it is checked first.
      id = com.bravebex.evry.ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; any other root type throws a
      // ClassCastException.
      return new LayoutMyFeedItemBinding((ConstraintLayout) rootView, imageView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
