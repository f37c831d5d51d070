/*
 * Binds the views of one video search result row so callers can fill the date, duration,
 * thumbnail, title and URL through public final fields. inflate creates the row from its layout
 * and passes it to bind. bind finds the seven children in a fixed order and builds the object only
 * if all exist. A missing child throws NullPointerException naming its id. The constructor is
 * private, so every instance has passed those checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;
import com.bravebex.evry.ViewIds;

/**
 * Holds the views of layout_bravebex_video_search_result_item, including two CardView children,
 * durationCardView and searchImageContainer.
 */
public final class BravebexVideoSearchResultItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it with the same view it was handed.
   */
  @NonNull private final ConstraintLayout rootLayout;

  @NonNull public final TextView dateTextView;

  @NonNull public final CardView durationCardView;

  @NonNull public final TextView durationTextView;

  @NonNull public final CardView searchImageContainer;

  @NonNull public final ImageView searchImageView;

  @NonNull public final TextView titleTextView;

  @NonNull public final TextView urlTextView;

  /**
   * Private; bind passes its arguments in the same order as the fields are declared.
   */
  private BravebexVideoSearchResultItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView dateTextView, @NonNull CardView durationCardView,
      @NonNull TextView durationTextView, @NonNull CardView searchImageContainer,
      @NonNull ImageView searchImageView, @NonNull TextView titleTextView,
      @NonNull TextView urlTextView) {
    this.rootLayout = rootLayout;
    this.dateTextView = dateTextView;
    this.durationCardView = durationCardView;
    this.durationTextView = durationTextView;
    this.searchImageContainer = searchImageContainer;
    this.searchImageView = searchImageView;
    this.titleTextView = titleTextView;
    this.urlTextView = urlTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static BravebexVideoSearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params. A true attachToParent
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_bravebex_video_search_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BravebexVideoSearchResultItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Each step overwrites id before its lookup. At the break, id names exactly the child that
    // failed, for example ViewIds.durationTextView if only that view is absent.
    missingId: {
      id = ViewIds.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      // findChildViewById searches every descendant of the root's children, so a view nested
      // inside durationCardView, such as durationTextView, is still found by its id.
      id = ViewIds.durationCardView;
      CardView durationCardView = ViewBindings.findChildViewById(rootView, id);
      if (durationCardView == null) {
        break missingId;
      }

      id = ViewIds.durationTextView;
      TextView durationTextView = ViewBindings.findChildViewById(rootView, id);
      if (durationTextView == null) {
        break missingId;
      }

      id = ViewIds.searchImageContainer;
      CardView searchImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchImageContainer == null) {
        break missingId;
      }

      // A view with this id that is not an ImageView throws ClassCastException from the generic
      // result, not the missing-view error.
      id = ViewIds.searchImageView;
      ImageView searchImageView = ViewBindings.findChildViewById(rootView, id);
      if (searchImageView == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = ViewIds.urlTextView;
      TextView urlTextView = ViewBindings.findChildViewById(rootView, id);
      if (urlTextView == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only here, after all seven lookups succeed.
      return new BravebexVideoSearchResultItemBinding((ConstraintLayout) rootView, dateTextView,
          durationCardView, durationTextView, searchImageContainer, searchImageView, titleTextView,
          urlTextView);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
