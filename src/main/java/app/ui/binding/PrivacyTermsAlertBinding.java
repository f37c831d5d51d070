/*
 * Binds the two views of the privacy and terms alert layout, a close button and a web view with
 * progress, under a ConstraintLayout root. inflate builds the layout and passes the root to bind.
 * bind checks both children before creating the binding, and otherwise throws a
 * NullPointerException naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;
import com.bravebex.evry.components.webview.WebViewWithProgress;

public final class PrivacyTermsAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final WebViewWithProgress webView;

  private PrivacyTermsAlertBinding(@NonNull ConstraintLayout rootView, @NonNull Button closeButton,
      @NonNull WebViewWithProgress webView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyTermsAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment; the caller attaches getRoot itself if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyTermsAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layout_privacy_and_terms_alert, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which then requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyTermsAlertBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    // closeButton is checked before webView, so if both are missing the message names
    // closeButton's id.
    missingId: {
      id = ViewIds.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.webView;
      WebViewWithProgress webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast only after both children are found; a root of another type fails with a
      // ClassCastException.
      return new PrivacyTermsAlertBinding((ConstraintLayout) rootView, closeButton, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
