/*
 * Binds an ad banner container: a ConstraintLayout root with a card wrapping an ad frame, a close
 * button, a close card, a foreground frame and a guideline view. inflate creates the tree from the
 * layout, and bind resolves each child by id, throwing with the first missing id's name. All six
 * lookups must succeed, so a built instance never has a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;

public final class StuckBrowserAdBannerContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView adContainerCardView;

  /**
   * Refers to the same object as rootView, cast in bind.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout adContainerView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final CardView closeContainer;

  @NonNull
  public final FrameLayout foregroundLayout;

  /**
   * Typed as plain View, so callers get no guideline-specific methods without a cast.
   */
  @NonNull
  public final View guideline;

  private StuckBrowserAdBannerContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView adContainerCardView, @NonNull ConstraintLayout container,
      @NonNull FrameLayout adContainerView, @NonNull ImageView closeButton,
      @NonNull CardView closeContainer, @NonNull FrameLayout foregroundLayout,
      @NonNull View guideline) {
    this.rootView = rootView;
    this.adContainerCardView = adContainerCardView;
    this.container = container;
    this.adContainerView = adContainerView;
    this.closeButton = closeButton;
    this.closeContainer = closeContainer;
    this.foregroundLayout = foregroundLayout;
    this.guideline = guideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StuckBrowserAdBannerContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here, so parent only lends layout params. attachToParent true calls addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_stuck_browser_ad_banner_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StuckBrowserAdBannerContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in this order: ad card, ad frame, close button, close card, foreground
      // frame, guideline. id always names the one being searched.
      id = R.id.adContainerCardView;
      CardView adContainerCardView = ViewBindings.findChildViewById(rootView, id);
      if (adContainerCardView == null) {
        break missingId;
      }

      // The cast sits between lookups. If the first lookup fails, the missing-id error is thrown
      // instead; otherwise a root that is not a ConstraintLayout fails here with
      // ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.adContainerView;
      FrameLayout adContainerView = ViewBindings.findChildViewById(rootView, id);
      if (adContainerView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.closeContainer;
      CardView closeContainer = ViewBindings.findChildViewById(rootView, id);
      if (closeContainer == null) {
        break missingId;
      }

      id = R.id.foregroundLayout;
      FrameLayout foregroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (foregroundLayout == null) {
        break missingId;
      }

      id = R.id.guideline;
      View guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // The constructor receives the root twice, as rootView and as container.
      return new StuckBrowserAdBannerContainerBinding((ConstraintLayout) rootView,
          adContainerCardView, container, adContainerView, closeButton, closeContainer,
          foregroundLayout, guideline);
    }
    // Reached only through a break, so id is the first of the six ids whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
