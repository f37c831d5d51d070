/*
 * Binds a layout whose ConstraintLayout root holds an image button, an inner ConstraintLayout, two
 * EditText fields, two TextViews, a progress view and a button. Callers get an instance from an
 * inflate overload, or from bind on an existing view. bind resolves the eight children in a fixed
 * order and either returns a fully populated object or throws, naming the first child it could not
 * find. Every field is final and non-null, so calling code can use them without null checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;
import com.bravebex.evry.presentation.progressbar.CircleProgressBar;

public final class EnterPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButtonView;

  /**
   * Looked up by ID like the other children, so it is a descendant distinct from rootView, even
   * though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final EditText countryCodeEditText;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final EditText phoneNumberEditText;

  @NonNull
  public final CircleProgressBar progressBarView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final Button verifyButton;

  /**
   * countryCodeEditText and phoneNumberEditText are both EditText, and descriptionTextView and
   * titleView are both TextView. The argument order in bind must keep matching this list, or those
   * fields would be crossed with no compile error.
   */
  private EnterPhoneBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backButtonView,
      @NonNull ConstraintLayout contentLayout, @NonNull EditText countryCodeEditText,
      @NonNull TextView descriptionTextView, @NonNull EditText phoneNumberEditText,
      @NonNull CircleProgressBar progressBarView, @NonNull TextView titleView,
      @NonNull Button verifyButton) {
    this.rootView = rootView;
    this.backButtonView = backButtonView;
    this.contentLayout = contentLayout;
    this.countryCodeEditText = countryCodeEditText;
    this.descriptionTextView = descriptionTextView;
    this.phoneNumberEditText = phoneNumberEditText;
    this.progressBarView = progressBarView;
    this.titleView = titleView;
    this.verifyButton = verifyButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attach, so the root gets no layout
   * params from a container.
   */
  @NonNull
  public static EnterPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Setting attachToParent to true with a null parent throws from parent.addView. The inflater
    // itself never attaches, so the returned view is always the layout root.
    View root = inflater.inflate(LayoutIds.fragment_enter_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterPhoneBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing ID is reported in the exception.
    int id;
    // A null from any lookup jumps past the return to the throw, with id still set to the ID that
    // failed. For example, if progressBarView is absent, the message names progressBarView even
    // when titleView is also absent.
    missingId: {
      id = ViewIds.backButtonView;
      ImageButton backButtonView = ViewBindings.findChildViewById(rootView, id);
      if (backButtonView == null) {
        break missingId;
      }

      id = ViewIds.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.countryCodeEditText;
      EditText countryCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeEditText == null) {
        break missingId;
      }

      id = ViewIds.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = ViewIds.phoneNumberEditText;
      EditText phoneNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEditText == null) {
        break missingId;
      }

      id = ViewIds.progressBarView;
      CircleProgressBar progressBarView = ViewBindings.findChildViewById(rootView, id);
      if (progressBarView == null) {
        break missingId;
      }

      id = ViewIds.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.verifyButton;
      Button verifyButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyButton == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all the
      // lookups have passed.
      return new EnterPhoneBinding((ConstraintLayout) rootView, backButtonView, contentLayout,
          countryCodeEditText, descriptionTextView, phoneNumberEditText, progressBarView, titleView,
          verifyButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
