/*
 * Binds the fragment_top_influencer_events_tutorial layout, a LinearLayout root holding a close
 * button and a title. inflate produces the tree, adds it to a parent when asked, and then calls
 * bind. bind searches for the button first and the title second. It throws as soon as either is
 * absent, so a layout missing both reports only the close button.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;
import com.bravebex.evry.ViewIds;

/**
 * Binding for the top influencer events tutorial.
 */
public final class TopInfluencerEventsTutorialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView title;

  private TopInfluencerEventsTutorialBinding(@NonNull LinearLayout rootView, @NonNull ImageButton closeButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopInfluencerEventsTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that leaves the new root unattached and without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopInfluencerEventsTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false; attachment, if wanted, happens on the next lines so that
    // bind always sees the inflated root.
    View root = inflater.inflate(R.layout.fragment_top_influencer_events_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopInfluencerEventsTutorialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Both ids here come from ViewIds rather than R.id.
      id = ViewIds.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast directly; a layout whose root is not a LinearLayout fails with
      // ClassCastException.
      return new TopInfluencerEventsTutorialBinding((LinearLayout) rootView, closeButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
