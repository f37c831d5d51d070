/*
 * Wraps a header view with a FrameLayout root and exposes its single text child. Only bind creates
 * instances, from a view the caller already holds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HeaderTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final TextView headerTextView;

  private HeaderTextBinding(@NonNull FrameLayout rootLayout, @NonNull TextView headerTextView) {
    this.rootLayout = rootLayout;
    this.headerTextView = headerTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HeaderTextBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and its id is reported.
    int id;
    missingId: {
      id = com.bravebex.evry.ViewIds.headerTextView;
      TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws a ClassCastException after the child
      // lookup succeeded.
      return new HeaderTextBinding((FrameLayout) rootView, headerTextView);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
