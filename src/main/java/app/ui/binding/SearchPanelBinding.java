/*
 * Gives typed access to the search panel's views. inflate builds the layout, attaches it only when
 * asked, and passes the root to bind. bind finds each required child by id in a fixed order and
 * then either wraps them with the root or throws for the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;

/**
 * Binding for the search panel.
 */
public final class SearchPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout searchContainer;

  @NonNull
  public final TextView searchTextView;

  private SearchPanelBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout searchContainer, @NonNull TextView searchTextView) {
    this.rootView = rootView;
    this.searchContainer = searchContainer;
    this.searchTextView = searchTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so the inflater returns the layout's own root rather than the
    // parent, and that root is what bind needs; attaching happens separately below.
    View root = inflater.inflate(LayoutIds.layout_search_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchPanelBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block while id still holds the missing view's id, so
    // only a complete set of views reaches the constructor.
    missingId: {
      id = ViewIds.searchContainer;
      FrameLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = ViewIds.searchTextView;
      TextView searchTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchTextView == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type fails this cast.
      return new SearchPanelBinding((FrameLayout) rootView, searchContainer, searchTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
