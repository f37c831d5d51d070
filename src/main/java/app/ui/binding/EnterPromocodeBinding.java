/*
 * Binds a promo code entry screen whose ConstraintLayout root holds an app bar with toolbar, a
 * description, a code EditText, an incorrect-code text, a progress bar and an activate button with
 * its label. The one-argument inflate builds a detached tree, and the three-argument one can
 * attach it. Both end in bind, which resolves all eight children by id in a fixed order and throws
 * on the first one absent. Callers then use getRoot and the public fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;
import com.bravebex.evry.presentation.progressbar.CircleProgressBar;
import com.google.android.material.appbar.AppBarLayout;

public final class EnterPromocodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout activateButton;

  @NonNull
  public final TextView activateTextView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView incorrectCodeTextView;

  /**
   * This field is filled from the view whose id is progressBarView, not progressBar, so the field
   * name and the layout id differ.
   */
  @NonNull
  public final CircleProgressBar progressBar;

  @NonNull
  public final EditText promocodeEditText;

  @NonNull
  public final Toolbar toolbar;

  private EnterPromocodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout activateButton, @NonNull TextView activateTextView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView descriptionTextView,
      @NonNull TextView incorrectCodeTextView, @NonNull CircleProgressBar progressBar,
      @NonNull EditText promocodeEditText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.activateButton = activateButton;
    this.activateTextView = activateTextView;
    this.appBarLayout = appBarLayout;
    this.descriptionTextView = descriptionTextView;
    this.incorrectCodeTextView = incorrectCodeTextView;
    this.progressBar = progressBar;
    this.promocodeEditText = promocodeEditText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a parent and is not attached; the
   * caller must add it.
   */
  @NonNull
  public static EnterPromocodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterPromocodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here. When attachToParent is true, the root is added with addView
    // afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_enter_promocode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterPromocodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in this order: activate button, activate text, app bar, description,
      // incorrect-code text, progress bar, edit text, toolbar. id holds the current one, so the
      // first missing view is the one reported.
      id = R.id.activateButton;
      FrameLayout activateButton = ViewBindings.findChildViewById(rootView, id);
      if (activateButton == null) {
        break missingId;
      }

      id = R.id.activateTextView;
      TextView activateTextView = ViewBindings.findChildViewById(rootView, id);
      if (activateTextView == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.incorrectCodeTextView;
      TextView incorrectCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (incorrectCodeTextView == null) {
        break missingId;
      }

      // The id searched here is progressBarView. Renaming it in the layout without changing this
      // line makes bind throw.
      id = R.id.progressBarView;
      CircleProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.promocodeEditText;
      EditText promocodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (promocodeEditText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eight lookups succeed.
      return new EnterPromocodeBinding((ConstraintLayout) rootView, activateButton,
          activateTextView, appBarLayout, descriptionTextView, incorrectCodeTextView, progressBar,
          promocodeEditText, toolbar);
    }
    // Reached only through a break, so id is the id whose lookup just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
