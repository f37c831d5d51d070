/*
 * Binds a bad-connection view whose LinearLayout root holds an action button, an inner layout and
 * a second button. bind is the only entry point, so callers inflate the view themselves and pass
 * its root. bind resolves the three children in order and throws naming the first missing one;
 * contentLayout is the root itself.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;

/**
 * Binding for the bad-connection state of a feed.
 */
public final class FeedBadConnectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled by casting the root rather than by lookup, so it refers to the same object as getRoot.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final Button button;

  private FeedBadConnectionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout, @NonNull Button actionButton, @NonNull LinearLayout layout, @NonNull Button button) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.actionButton = actionButton;
    this.layout = layout;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedBadConnectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Searched in the order actionButton, layout, button; if actionButton is present but layout
      // is absent, id holds R.id.layout at the break and the exception names it.
      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      LinearLayout contentLayout = (LinearLayout) rootView;

      return new FeedBadConnectionBinding((LinearLayout) rootView, contentLayout, actionButton, layout, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
