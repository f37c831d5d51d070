/*
 * Binds an error layout with a retry button. Only bind is offered, so the caller must hand it an
 * already inflated view. bind looks up the retry button, throws naming its id if absent, and
 * otherwise builds the holder. errorView and the root are the same LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;

/**
 * Binding for the error layout with a retry button that lists include.
 */
public final class ErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id: bind fills it by casting the root, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final Button retryButton;

  private ErrorLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout errorView, @NonNull Button retryButton) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.retryButton;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // This cast and the one in the constructor call throw ClassCastException if the root is not
      // a LinearLayout.
      LinearLayout errorView = (LinearLayout) rootView;

      return new ErrorLayoutBinding((LinearLayout) rootView, errorView, retryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
