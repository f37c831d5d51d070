/*
 * Binds a theme list item: a radio button, a text label and a separating view inside a
 * ConstraintLayout root. inflate builds the tree and attaches it when asked, then bind finds the
 * three children in order. The root is exposed twice, through getRoot and through contentLayout,
 * so both refer to one view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ThemeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Same object as the root; bind sets it from the root view instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RadioButton radioButton;

  /**
   * Typed as a plain View, so a view of any type with this id passes the lookup.
   */
  @NonNull
  public final View separateView;

  @NonNull
  public final TextView textView;

  private ThemeItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull RadioButton radioButton,
      @NonNull View separateView, @NonNull TextView textView) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.radioButton = radioButton;
    this.separateView = separateView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ThemeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.bravebex.evry.LayoutIds.layout_theme_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemeItemBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out of the block and its id is reported.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws a
      // ClassCastException here without reaching the id checks.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = com.bravebex.evry.ViewIds.radioButton;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = com.bravebex.evry.ViewIds.separateView;
      View separateView = ViewBindings.findChildViewById(rootView, id);
      if (separateView == null) {
        break missingId;
      }

      // Checked last, so if the separator and the text are both absent, the message names the
      // separator.
      id = com.bravebex.evry.ViewIds.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // contentLayout and the first argument are the same object.
      return new ThemeItemBinding((ConstraintLayout) rootView, contentLayout, radioButton,
          separateView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
