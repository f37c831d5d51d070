/*
 * Binds the fragment_top_influencer_tutorial layout: a CoordinatorLayout root with a panel holding
 * a close button, a title, a description and an action button. inflate builds the tree without
 * attaching it, attaches it on request, and hands the root to bind. bind looks up the five
 * children by R.id in field order and builds the binding only when all are found. The first
 * missing one stops the search and is named in a NullPointerException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;

/**
 * Binding for the top influencer tutorial sheet.
 */
public final class TopInfluencerTutorialBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot, typed as the CoordinatorLayout the layout's
   * root is cast to.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton ibBtnClose;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final Button btnActionButton;

  @NonNull
  public final ConstraintLayout clPanel;

  private TopInfluencerTutorialBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageButton ibBtnClose, @NonNull TextView tvTitle, @NonNull TextView tvDescription, @NonNull Button btnActionButton, @NonNull ConstraintLayout clPanel) {
    this.rootView = rootView;
    this.ibBtnClose = ibBtnClose;
    this.tvTitle = tvTitle;
    this.tvDescription = tvDescription;
    this.btnActionButton = btnActionButton;
    this.clPanel = clPanel;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopInfluencerTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopInfluencerTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means the inflater returns the layout's own root. That is the view bind
    // must receive, whether or not it is then added to parent.
    View root = inflater.inflate(R.layout.fragment_top_influencer_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopInfluencerTutorialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Every id in this method is taken from R.id. Assigning it before each search keeps the
      // failure message accurate.
      id = R.id.ibBtnClose;
      ImageButton ibBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (ibBtnClose == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.btnActionButton;
      Button btnActionButton = ViewBindings.findChildViewById(rootView, id);
      if (btnActionButton == null) {
        break missingId;
      }

      // The panel comes last. If the four views before it are found but this one is not, the
      // message names R.id.clPanel.
      id = R.id.clPanel;
      ConstraintLayout clPanel = ViewBindings.findChildViewById(rootView, id);
      if (clPanel == null) {
        break missingId;
      }

      // The root is cast without a type check; any root other than a CoordinatorLayout throws
      // ClassCastException.
      return new TopInfluencerTutorialBinding((CoordinatorLayout) rootView, ibBtnClose, tvTitle, tvDescription, btnActionButton, clPanel);
    }
    // getResourceName turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
