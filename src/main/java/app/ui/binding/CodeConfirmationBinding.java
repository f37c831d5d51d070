/*
 * Gives typed access to the nine required children of the fragment_code_confirmation layout, among
 * them the imported InputCodeView and CircleProgressBar types. inflate builds the tree without
 * attaching it, optionally adds it to a parent, and passes the root to bind. bind finds each child
 * beneath the root in field order, then either constructs the binding or throws, naming the first
 * absent child. The fields are public and final, so callers read views directly from the returned
 * instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;
import com.bravebex.evry.presentation.progressbar.CircleProgressBar;
import com.bravebex.evry.presentation.signin.confirmation.InputCodeView;

public final class CodeConfirmationBinding implements ViewBinding {
  /**
   * The root returned by getRoot. It is the view that was passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final InputCodeView inputCodeView;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final CircleProgressBar progressBarView;

  /**
   * Typed as AppCompatTextView, so the child with this id must be of that class or a subclass. The
   * generic result of findChildViewById is cast at the assignment, and a mismatch throws
   * ClassCastException inside bind.
   */
  @NonNull
  public final AppCompatTextView refreshButton;

  @NonNull
  public final TextView resendTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Button verifyButton;

  private CodeConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull ConstraintLayout contentLayout,
      @NonNull InputCodeView inputCodeView, @NonNull TextView messageTextView,
      @NonNull CircleProgressBar progressBarView, @NonNull AppCompatTextView refreshButton,
      @NonNull TextView resendTextView, @NonNull TextView titleTextView,
      @NonNull Button verifyButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.contentLayout = contentLayout;
    this.inputCodeView = inputCodeView;
    this.messageTextView = messageTextView;
    this.progressBarView = progressBarView;
    this.refreshButton = refreshButton;
    this.resendTextView = resendTextView;
    this.titleTextView = titleTextView;
    this.verifyButton = verifyButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CodeConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CodeConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's root, which bind
    // requires. The parent, if any, only shapes the layout parameters here.
    View root = inflater.inflate(LayoutIds.fragment_code_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CodeConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // A break in this labeled block jumps to the throw after it, while reaching the return leaves
    // the method. For example, a layout lacking messageTextView breaks with id set to
    // messageTextView, after backButton, contentLayout and inputCodeView were found.
    missingId: {
      id = ViewIds.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.inputCodeView;
      InputCodeView inputCodeView = ViewBindings.findChildViewById(rootView, id);
      if (inputCodeView == null) {
        break missingId;
      }

      id = ViewIds.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = ViewIds.progressBarView;
      CircleProgressBar progressBarView = ViewBindings.findChildViewById(rootView, id);
      if (progressBarView == null) {
        break missingId;
      }

      id = ViewIds.refreshButton;
      AppCompatTextView refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = ViewIds.resendTextView;
      TextView resendTextView = ViewBindings.findChildViewById(rootView, id);
      if (resendTextView == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = ViewIds.verifyButton;
      Button verifyButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyButton == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views.
      return new CodeConfirmationBinding((ConstraintLayout) rootView, backButton, contentLayout, inputCodeView, messageTextView, progressBarView, refreshButton, resendTextView, titleTextView, verifyButton);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
