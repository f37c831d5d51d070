/*
 * Holds typed references to the views of the special feed tutorial layout: a tutorial card and
 * inner container, title, disclaimer, next button and step views or images numbered 1 and 3 to 6.
 * bind casts the root, finds ten children by id in a fixed order and builds the object only when
 * all exist. inflate builds the tree and hands it to bind.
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

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;

public final class SpecialFeedTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root itself; it is distinct from tutorialContainer, which is a child found by id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView disclaimerTextView;

  @NonNull
  public final TextView nextButton;

  /**
   * Typed as plain View, like step4View, so any view class with these ids passes; the
   * ImageView-typed steps must be ImageViews or the cast at assignment fails.
   */
  @NonNull
  public final View step1View;

  @NonNull
  public final ImageView step3ImageView;

  @NonNull
  public final View step4View;

  @NonNull
  public final ImageView step5ImageView;

  @NonNull
  public final ImageView step6ImageView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final CardView tutorialCardView;

  @NonNull
  public final ConstraintLayout tutorialContainer;

  private SpecialFeedTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView disclaimerTextView,
      @NonNull TextView nextButton, @NonNull View step1View, @NonNull ImageView step3ImageView,
      @NonNull View step4View, @NonNull ImageView step5ImageView,
      @NonNull ImageView step6ImageView, @NonNull TextView titleTextView,
      @NonNull CardView tutorialCardView, @NonNull ConstraintLayout tutorialContainer) {
    this.rootView = rootView;
    this.container = container;
    this.disclaimerTextView = disclaimerTextView;
    this.nextButton = nextButton;
    this.step1View = step1View;
    this.step3ImageView = step3ImageView;
    this.step4View = step4View;
    this.step5ImageView = step5ImageView;
    this.step6ImageView = step6ImageView;
    this.titleTextView = titleTextView;
    this.tutorialCardView = tutorialCardView;
    this.tutorialContainer = tutorialContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialFeedTutorialBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so when one returns null the break leaves id naming that
    // view. The root cast comes before any id is set, so a wrong root type throws
    // ClassCastException instead of the missing-view error.
    missingId: {
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.disclaimerTextView;
      TextView disclaimerTextView = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerTextView == null) {
        break missingId;
      }

      id = ViewIds.nextButton;
      TextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = ViewIds.step1View;
      View step1View = ViewBindings.findChildViewById(rootView, id);
      if (step1View == null) {
        break missingId;
      }

      id = ViewIds.step3ImageView;
      ImageView step3ImageView = ViewBindings.findChildViewById(rootView, id);
      if (step3ImageView == null) {
        break missingId;
      }

      id = ViewIds.step4View;
      View step4View = ViewBindings.findChildViewById(rootView, id);
      if (step4View == null) {
        break missingId;
      }

      id = ViewIds.step5ImageView;
      ImageView step5ImageView = ViewBindings.findChildViewById(rootView, id);
      if (step5ImageView == null) {
        break missingId;
      }

      id = ViewIds.step6ImageView;
      ImageView step6ImageView = ViewBindings.findChildViewById(rootView, id);
      if (step6ImageView == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // tutorialCardView and tutorialContainer are both searched from the root, not from each
      // other, so either can sit at any depth under the root.
      id = ViewIds.tutorialCardView;
      CardView tutorialCardView = ViewBindings.findChildViewById(rootView, id);
      if (tutorialCardView == null) {
        break missingId;
      }

      id = ViewIds.tutorialContainer;
      ConstraintLayout tutorialContainer = ViewBindings.findChildViewById(rootView, id);
      if (tutorialContainer == null) {
        break missingId;
      }

      return new SpecialFeedTutorialBinding((ConstraintLayout) rootView, container, disclaimerTextView,
          nextButton, step1View, step3ImageView, step4View, step5ImageView, step6ImageView,
          titleTextView, tutorialCardView, tutorialContainer);
    }
    // getResourceName maps the numeric id back to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SpecialFeedTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the root's layout params; attaching is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.layout_special_feed_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
