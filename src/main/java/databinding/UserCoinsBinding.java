/*
 * Binds the layout_user_coins layout: a LinearLayout root holding two text views. inflate builds
 * the tree, optionally attaches it, and passes it to bind. bind finds tvCount and then
 * tvCoinsCount. If either is missing, it throws, naming that view's resource.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;

/**
 * Binding for the user coins item.
 */
public final class UserCoinsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCoinsCount;

  private UserCoinsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCount, @NonNull TextView tvCoinsCount) {
    this.rootView = rootView;
    this.tvCount = tvCount;
    this.tvCoinsCount = tvCoinsCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attachment so the returned view is the LinearLayout root; attaching happens
    // explicitly afterwards.
    View root = inflater.inflate(R.layout.layout_user_coins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCoinsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Searched first, so if both text views are missing the error names only this one.
      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvCoinsCount;
      TextView tvCoinsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinsCount == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new UserCoinsBinding((LinearLayout) rootView, tvCount, tvCoinsCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
