/*
 * Binds a mentions layout: a ConstraintLayout root holding a progress bar and a RecyclerView.
 * inflate builds the tree from the layout, and bind checks both children, throwing with the name
 * of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;
import com.bravebex.evry.presentation.progressbar.CircleProgressBar;

public final class MentionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same instance as rootView; the cast in bind gives callers public access to the
   * root typed as ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CircleProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  private MentionsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull CircleProgressBar progressBar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.container = container;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MentionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. attachToParent true then calls addView, so it needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_mentions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MentionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another class fails with ClassCastException
      // before the id checks run.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The progress bar is checked before the list, so if both are absent the message names
      // progressBar.
      id = R.id.progressBar;
      CircleProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root appears twice in the constructor call, once as rootView and once as container.
      return new MentionsBinding((ConstraintLayout) rootView, container, progressBar, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
