/*
 * Holds typed references to the views of the fragment_redeem_sign_in layout, whose root is a
 * CoordinatorLayout. Both inflate methods end in bind, and bind can also be called on a view tree
 * that already exists. bind looks up six required child views in a fixed order and builds an
 * instance only when every one is found. As a result, each public field is non-null for as long as
 * the binding lives.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;
import com.bravebex.evry.ViewIds;

/**
 * Binding for the redeem sign-in sheet.
 */
public final class FragmentRedeemSignInBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is kept private and handed out through getRoot, which narrows the
   * return type to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Button signInButton;

  @NonNull
  public final TextView policyTextView;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final LinearLayout bottomSheetContainer;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private FragmentRedeemSignInBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageButton closeButton, @NonNull TextView titleTextView, @NonNull Button signInButton, @NonNull TextView policyTextView, @NonNull ProgressBar progressView, @NonNull LinearLayout bottomSheetContainer) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.titleTextView = titleTextView;
    this.signInButton = signInButton;
    this.policyTextView = policyTextView;
    this.progressView = progressView;
    this.bottomSheetContainer = bottomSheetContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRedeemSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params derived from a
    // parent container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRedeemSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attachToRoot false, which lets the inflater build the
    // root's layout params from it while adding the view is left to the next step. For that
    // reason, attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_redeem_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRedeemSignInBinding bind(@NonNull View rootView) {
    // id always holds the most recently looked-up id, so a break out of the labeled block leaves
    // the missing view's id here. For example, if closeButton and titleTextView are found but
    // signInButton is not, the error names signInButton's resource.
    int id;
    missingId: {
      id = ViewIds.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = ViewIds.signInButton;
      Button signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.policyTextView;
      TextView policyTextView = ViewBindings.findChildViewById(rootView, id);
      if (policyTextView == null) {
        break missingId;
      }

      id = ViewIds.progressView;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.bottomSheetContainer;
      LinearLayout bottomSheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetContainer == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a CoordinatorLayout; any other root type
      // throws ClassCastException.
      return new FragmentRedeemSignInBinding((CoordinatorLayout) rootView, closeButton, titleTextView, signInButton, policyTextView, progressView, bottomSheetContainer);
    }
    // Reached only through a break. It turns the failing id into its resource name so the
    // exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
