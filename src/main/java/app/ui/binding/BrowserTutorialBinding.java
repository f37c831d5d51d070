/*
 * Wraps the inflated browser tutorial layout and keeps direct references to its required child
 * views, so callers read fields instead of searching by id. Either inflate builds the view tree
 * and hands it to bind, or a caller passes an existing tree straight to bind. bind resolves each
 * child in a fixed order and creates the instance only when all of them are found. The object
 * holds nothing but these final references, all pointing into the one tree that getRoot returns.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class BrowserTutorialBinding implements ViewBinding {
  /**
   * The same object as rootLayout, because bind casts the single root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView disclaimerText;

  @NonNull
  public final TextView nextButton;

  @NonNull
  public final ImageView stepOneImage;

  @NonNull
  public final FloatingActionButton stepTwoButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CardView tutorialCard;

  @NonNull
  public final ConstraintLayout tutorialContainer;

  private BrowserTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView disclaimerText,
      @NonNull TextView nextButton, @NonNull ImageView stepOneImage,
      @NonNull FloatingActionButton stepTwoButton, @NonNull TextView titleText,
      @NonNull CardView tutorialCard, @NonNull ConstraintLayout tutorialContainer) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.disclaimerText = disclaimerText;
    this.nextButton = nextButton;
    this.stepOneImage = stepOneImage;
    this.stepTwoButton = stepTwoButton;
    this.titleText = titleText;
    this.tutorialCard = tutorialCard;
    this.tutorialContainer = tutorialContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params from it
    // without attaching; with true the call would return the parent instead of the layout's own
    // root, which bind expects.
    View root = inflater.inflate(LayoutIds.layout_browser_tutorial, parent, false);
    // A true attachToParent needs a non-null parent, since addView is then called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserTutorialBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than the missing-view message.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = ViewIds.disclaimerTextView;
      // findChildViewById searches the root's descendants, not the root itself; its generic result
      // is cast to the declared type on assignment, so a view with this id but another class
      // throws ClassCastException.
      TextView disclaimerText = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerText == null) {
        break missingId;
      }

      id = ViewIds.nextButton;
      TextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = ViewIds.step1ImageView;
      ImageView stepOneImage = ViewBindings.findChildViewById(rootView, id);
      if (stepOneImage == null) {
        break missingId;
      }

      id = ViewIds.step2ImageView;
      FloatingActionButton stepTwoButton = ViewBindings.findChildViewById(rootView, id);
      if (stepTwoButton == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.tutorialCardView;
      CardView tutorialCard = ViewBindings.findChildViewById(rootView, id);
      if (tutorialCard == null) {
        break missingId;
      }

      id = ViewIds.tutorialContainer;
      ConstraintLayout tutorialContainer = ViewBindings.findChildViewById(rootView, id);
      if (tutorialContainer == null) {
        break missingId;
      }

      return new BrowserTutorialBinding((ConstraintLayout) rootView, rootLayout, disclaimerText,
          nextButton, stepOneImage, stepTwoButton, titleText, tutorialCard, tutorialContainer);
    }
    // id still holds the value set just before the failed lookup; for example, a missing title
    // names the titleTextView resource, in the package:type/entry form getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
