/*
 * Inflates the layout_ai_bad_connection resource and wraps its FrameLayout root. No child views
 * are looked up. Both inflate overloads pass through bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravebex.evry.LayoutIds;

/**
 * Binding for the connection banner of the assistant list.
 */
public final class ConnectionBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ConnectionBannerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectionBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectionBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. A true attachToParent with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(LayoutIds.layout_ai_bad_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectionBannerBinding bind(@NonNull View rootView) {
    // Nothing is checked beyond this cast. A root of any other type throws ClassCastException.
    return new ConnectionBannerBinding((FrameLayout) rootView);
  }
}
