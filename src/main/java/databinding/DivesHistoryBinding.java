/*
 * Gives typed access to the dives history screen: a refreshable list with year and month filters
 * and a search text, plus empty, anonymous and error layouts. inflate builds the layout named by
 * LayoutIds and passes its root to bind. bind resolves eleven children in a fixed order, wraps the
 * error container in its own binding, and either returns a complete binding or throws naming the
 * first id it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.R;
import com.bravebex.evry.ViewIds;

/**
 * Binding for the dives history.
 */
public final class DivesHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView yearFilterView;

  @NonNull
  public final TextView monthFilterView;

  @NonNull
  public final TextView searchTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView emptyTextView;

  @NonNull
  public final Button searchEngineButton;

  @NonNull
  public final LinearLayout anonymousLayout;

  @NonNull
  public final ImageView anonymousImageView;

  /**
   * A nested binding built from the errorLayout container, not a plain view.
   */
  @NonNull
  public final ErrorLayoutBinding errorLayout;

  private DivesHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView yearFilterView, @NonNull TextView monthFilterView, @NonNull TextView searchTextView, @NonNull RecyclerView recyclerView, @NonNull LinearLayout emptyLayout, @NonNull TextView emptyTextView, @NonNull Button searchEngineButton, @NonNull LinearLayout anonymousLayout, @NonNull ImageView anonymousImageView, @NonNull ErrorLayoutBinding errorLayout) {
    this.rootView = rootView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.yearFilterView = yearFilterView;
    this.monthFilterView = monthFilterView;
    this.searchTextView = searchTextView;
    this.recyclerView = recyclerView;
    this.emptyLayout = emptyLayout;
    this.emptyTextView = emptyTextView;
    this.searchEngineButton = searchEngineButton;
    this.anonymousLayout = anonymousLayout;
    this.anonymousImageView = anonymousImageView;
    this.errorLayout = errorLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DivesHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DivesHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unlike the other bindings here, the layout id comes from LayoutIds rather than R. Attaching
    // waits until after inflation so that bind gets the layout root.
    View root = inflater.inflate(LayoutIds.layout_dives_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DivesHistoryBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a null result breaks out with the id of the view that is
    // missing. For example, if every view up to emptyLayout is found but emptyTextView is not, the
    // message names emptyTextView and the remaining lookups are skipped.
    missingId: {
      // Lookups mix ids from ViewIds, such as this one, with ids from R; both are matched against
      // child view ids in the same way.
      id = ViewIds.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.yearFilterView;
      TextView yearFilterView = ViewBindings.findChildViewById(rootView, id);
      if (yearFilterView == null) {
        break missingId;
      }

      id = R.id.monthFilterView;
      TextView monthFilterView = ViewBindings.findChildViewById(rootView, id);
      if (monthFilterView == null) {
        break missingId;
      }

      id = ViewIds.searchTextView;
      TextView searchTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchTextView == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.emptyTextView;
      TextView emptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextView == null) {
        break missingId;
      }

      id = ViewIds.searchEngineButton;
      Button searchEngineButton = ViewBindings.findChildViewById(rootView, id);
      if (searchEngineButton == null) {
        break missingId;
      }

      id = ViewIds.anonymousLayout;
      LinearLayout anonymousLayout = ViewBindings.findChildViewById(rootView, id);
      if (anonymousLayout == null) {
        break missingId;
      }

      id = R.id.anonymousImageView;
      ImageView anonymousImageView = ViewBindings.findChildViewById(rootView, id);
      if (anonymousImageView == null) {
        break missingId;
      }

      // The error container is only checked for presence here; it is then wrapped by
      // ErrorLayoutBinding.bind below.
      id = R.id.errorLayout;
      View errorLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (errorLayoutView == null) {
        break missingId;
      }
      ErrorLayoutBinding errorLayout = ErrorLayoutBinding.bind(errorLayoutView);

      // Only reached when all eleven lookups have succeeded. The root must be a ConstraintLayout
      // for the cast to hold.
      return new DivesHistoryBinding((ConstraintLayout) rootView, swipeRefreshLayout, yearFilterView, monthFilterView, searchTextView, recyclerView, emptyLayout, emptyTextView, searchEngineButton, anonymousLayout, anonymousImageView, errorLayout);
    }
    // Reached only through a break from the block above; the resource name identifies which
    // required view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
