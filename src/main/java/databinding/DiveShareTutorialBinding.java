/*
 * Gives typed access to the dive share tutorial's description text and its review-now and
 * review-later buttons. inflate builds the layout and passes its root to bind. bind looks up the
 * three children in that order and either returns a full binding or throws naming the first id it
 * could not resolve.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;

/**
 * Binding for the dive share tutorial.
 */
public final class DiveShareTutorialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final Button reviewNow;

  @NonNull
  public final Button reviewLater;

  private DiveShareTutorialBinding(@NonNull LinearLayout rootView, @NonNull TextView description, @NonNull Button reviewNow, @NonNull Button reviewLater) {
    this.rootView = rootView;
    this.description = description;
    this.reviewNow = reviewNow;
    this.reviewLater = reviewLater;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiveShareTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiveShareTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the layout root; the parent is joined
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dive_share_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiveShareTutorialBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the view being sought, so
    // no later lookups run.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.reviewNow;
      Button reviewNow = ViewBindings.findChildViewById(rootView, id);
      if (reviewNow == null) {
        break missingId;
      }

      id = R.id.reviewLater;
      Button reviewLater = ViewBindings.findChildViewById(rootView, id);
      if (reviewLater == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; the three children are stored exactly as found.
      return new DiveShareTutorialBinding((LinearLayout) rootView, description, reviewNow, reviewLater);
    }
    // Reached only by break. The resource name makes the message show which of the three views is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
