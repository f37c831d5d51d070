/*
 * Holds typed references to the stocks section layout: a LinearLayout root, exposed also as
 * container, plus a divider and a RecyclerView. inflate builds the tree and calls bind, which
 * finds both children by id and throws, naming the id, if either is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;

public final class StocksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View dividerView;

  /**
   * Must be a RecyclerView; a view with this id of another class fails the cast in bind.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private StocksBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull View dividerView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.container = container;
    this.dividerView = dividerView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StocksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layout_stocks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StocksBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast first, before any id is set, so a root that is not a LinearLayout raises
      // ClassCastException rather than the missing-view error.
      LinearLayout container = (LinearLayout) rootView;

      id = ViewIds.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new StocksBinding((LinearLayout) rootView, container, dividerView, recyclerView);
    }
    // Reached only after a break, with id holding whichever lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
