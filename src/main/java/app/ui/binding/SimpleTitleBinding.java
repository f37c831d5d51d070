/*
 * Wraps a LinearLayout whose root doubles as contentLayout and which must contain a child with the
 * titleTextView id. bind casts the root, looks up the title, and throws with that id's resource
 * name if the title is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.ViewIds;

public final class SimpleTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleTextView;

  private SimpleTitleBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout contentLayout, @NonNull TextView titleTextView) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SimpleTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A cast, not a lookup: a root of another class throws ClassCastException before the title
      // is searched.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new SimpleTitleBinding((LinearLayout) rootView, contentLayout, titleTextView);
    }
    // Only the single break above reaches here, so the message always names ViewIds.titleTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
