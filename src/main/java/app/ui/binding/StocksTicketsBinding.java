/*
 * Binds a layout whose root is a HorizontalScrollView holding a RecyclerView. inflate creates the
 * root from the layout, and bind finds the RecyclerView by ID, failing with its resource name if
 * it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;

public final class StocksTicketsBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same instance as rootView, because bind passes the one cast root for both, so getRoot and
   * scrollView are interchangeable.
   */
  @NonNull
  public final HorizontalScrollView scrollView;

  private StocksTicketsBinding(@NonNull HorizontalScrollView rootView,
      @NonNull RecyclerView recyclerView, @NonNull HorizontalScrollView scrollView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static StocksTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout root. Setting attachToParent to true with
    // a null parent throws at addView.
    View root = inflater.inflate(LayoutIds.layout_stocks_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StocksTicketsBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing ID is reported in the exception.
    int id;
    missingId: {
      // This is the only ID looked up, so it is the only one that can appear in the missing-view
      // message.
      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root itself is also exposed as the scroll view.
      HorizontalScrollView scrollView = (HorizontalScrollView) rootView;
      // A root that is not a HorizontalScrollView throws ClassCastException at the cast above,
      // after the RecyclerView lookup has succeeded.
      return new StocksTicketsBinding(scrollView, recyclerView, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
