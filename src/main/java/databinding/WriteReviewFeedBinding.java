/*
 * Binds the layout_write_review_feed layout, a LinearLayout root holding a close button and a
 * write-review button. inflate creates the tree, attaches it to a parent if requested, and calls
 * bind. bind finds the close button first and the write-review button second, throwing on the
 * first one absent. The exception message carries that view's resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;
import com.bravebex.evry.ViewIds;

/**
 * Binding for the write-review feed item.
 */
public final class WriteReviewFeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final Button writeReviewButton;

  private WriteReviewFeedBinding(@NonNull LinearLayout rootView, @NonNull ImageButton closeButton, @NonNull Button writeReviewButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.writeReviewButton = writeReviewButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WriteReviewFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WriteReviewFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the check below, so the inflater returns the layout root that bind
    // must receive.
    View root = inflater.inflate(R.layout.layout_write_review_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WriteReviewFeedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The close button's id comes from ViewIds and the write-review button's from R.id; both go
      // through the same lookup.
      id = ViewIds.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.writeReviewButton;
      Button writeReviewButton = ViewBindings.findChildViewById(rootView, id);
      if (writeReviewButton == null) {
        break missingId;
      }

      // Casting assumes a LinearLayout root; any other root type throws ClassCastException before
      // the binding exists.
      return new WriteReviewFeedBinding((LinearLayout) rootView, closeButton, writeReviewButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
