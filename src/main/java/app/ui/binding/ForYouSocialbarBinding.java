/*
 * Binds a bar layout rooted at a ConstraintLayout to six required children: three
 * AppCompatTextViews, an ImageButton, a nested ConstraintLayout and a CircleProgressBar. inflate()
 * uses the parent only for layout params and optionally attaches the root. It then calls bind(),
 * which resolves the children in field order and builds an immutable binding. If a child is
 * missing, bind() throws with the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;
import com.bravebex.evry.presentation.progressbar.CircleProgressBar;

public final class ForYouSocialbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as AppCompatTextView although named a button; the layout's view with this ID must be
   * that type or a subclass, or bind() throws ClassCastException on assignment.
   */
  @NonNull
  public final AppCompatTextView aiSummaryButton;

  @NonNull
  public final AppCompatTextView commentButton;

  @NonNull
  public final ImageButton itemMenuButton;

  @NonNull
  public final ConstraintLayout overlayLayout;

  /**
   * A class from the app's own presentation package; bind() only locates it by ID and casts it,
   * nothing more.
   */
  @NonNull
  public final CircleProgressBar progressBarView;

  @NonNull
  public final AppCompatTextView viewedCountTextView;

  private ForYouSocialbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView aiSummaryButton, @NonNull AppCompatTextView commentButton,
      @NonNull ImageButton itemMenuButton, @NonNull ConstraintLayout overlayLayout,
      @NonNull CircleProgressBar progressBarView, @NonNull AppCompatTextView viewedCountTextView) {
    this.rootView = rootView;
    this.aiSummaryButton = aiSummaryButton;
    this.commentButton = commentButton;
    this.itemMenuButton = itemMenuButton;
    this.overlayLayout = overlayLayout;
    this.progressBarView = progressBarView;
    this.viewedCountTextView = viewedCountTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForYouSocialbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the inflated root rather than the parent; if
    // attachToParent is true the parent must be non-null so addView can run.
    View root = inflater.inflate(LayoutIds.layout_for_you_socialbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForYouSocialbarBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the ID of the first missing view.
    int id;
    // id is updated before every lookup and the chain breaks at the first null, so the error path
    // reports exactly that view's ID.
    missingId: {
      id = ViewIds.aiSummaryButton;
      AppCompatTextView aiSummaryButton = ViewBindings.findChildViewById(rootView, id);
      if (aiSummaryButton == null) {
        break missingId;
      }

      id = ViewIds.commentButton;
      AppCompatTextView commentButton = ViewBindings.findChildViewById(rootView, id);
      if (commentButton == null) {
        break missingId;
      }

      id = ViewIds.itemMenuButton;
      ImageButton itemMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (itemMenuButton == null) {
        break missingId;
      }

      id = ViewIds.overlayLayout;
      // A second ConstraintLayout distinct from the root, since findChildViewById only matches
      // descendants and never the root itself.
      ConstraintLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      id = ViewIds.progressBarView;
      CircleProgressBar progressBarView = ViewBindings.findChildViewById(rootView, id);
      if (progressBarView == null) {
        break missingId;
      }

      id = ViewIds.viewedCountTextView;
      AppCompatTextView viewedCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewedCountTextView == null) {
        break missingId;
      }

      return new ForYouSocialbarBinding((ConstraintLayout) rootView, aiSummaryButton, commentButton,
          itemMenuButton, overlayLayout, progressBarView, viewedCountTextView);
    }
    // Only reached via break, e.g. if every view through progressBarView exists but
    // viewedCountTextView does not, the message ends with viewedCountTextView's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
