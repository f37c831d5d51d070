/*
 * Gives typed access to a feed's empty-state views: title texts, buttons and an inner layout, with
 * the root itself serving as emptyLayout. There is no inflate; callers such as ArticlesFeedBinding
 * pass in an included container. bind finds five children in order and returns a binding only when
 * all exist, otherwise throwing with the missing id's name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;
import com.bravebex.evry.ViewIds;

/**
 * Binding for the empty state of a feed.
 */
public final class EmptyStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button button;

  private EmptyStateBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout emptyLayout, @NonNull TextView emptyTitle, @NonNull Button retryButton, @NonNull ConstraintLayout layout, @NonNull TextView title, @NonNull Button button) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.emptyTitle = emptyTitle;
    this.retryButton = retryButton;
    this.layout = layout;
    this.title = title;
    this.button = button;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The given view must already be this layout's root, because the children are searched for under
   * it.
   */
  @NonNull
  public static EmptyStateBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still naming that view. For example, if emptyTitle is
    // present but retryButton is not, the error names retryButton and the later lookups are
    // skipped.
    missingId: {
      id = R.id.emptyTitle;
      TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.retryButton;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // emptyLayout is not looked up: it is the root itself, so emptyLayout and getRoot return the
      // same view.
      ConstraintLayout emptyLayout = (ConstraintLayout) rootView;

      // Both the root and emptyLayout must be ConstraintLayouts, and the casts fail for any other
      // root type.
      return new EmptyStateBinding((ConstraintLayout) rootView, emptyLayout, emptyTitle, retryButton, layout, title, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
