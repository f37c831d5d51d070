/*
 * Binds the layout_sources layout, a RelativeLayout root holding a RecyclerView and a child view
 * that is itself bound with MessageBinding. inflate creates the view and calls bind. bind finds
 * the children by ID, reuses the root as the layout field and throws a NullPointerException naming
 * the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SourcesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the MessageBinding built over the child view, not the view itself.
   */
  @NonNull
  public final MessageBinding badConnectionView;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final RecyclerView recyclerView;

  private SourcesBinding(@NonNull RelativeLayout rootView, @NonNull MessageBinding badConnectionView,
      @NonNull RelativeLayout layout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.badConnectionView = badConnectionView;
    this.layout = layout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SourcesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(com.bravebex.evry.LayoutIds.layout_sources, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SourcesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.bravebex.evry.ViewIds.badConnectionView;
      View badConnectionView = ViewBindings.findChildViewById(rootView, id);
      if (badConnectionView == null) {
        break missingId;
      }
      // The found child is handed to MessageBinding.bind, so anything that call requires of that
      // view must also hold for this bind to complete.
      MessageBinding badConnectionView1 = MessageBinding.bind(badConnectionView);

      // The root is cast directly, without a lookup; layout and getRoot refer to the same
      // RelativeLayout.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = com.bravebex.evry.ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new SourcesBinding((RelativeLayout) rootView, badConnectionView1, layout, recyclerView
         );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
