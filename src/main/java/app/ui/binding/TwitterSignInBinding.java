/*
 * Binds a sign-in screen: a ConstraintLayout root with an app bar, a toolbar, a
 * WebViewWithProgress and a LinearLayout. Both inflate overloads lead to bind, which checks the
 * four children in order and throws, naming the first one absent. Once built, every field is
 * non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;
import com.bravebex.evry.components.webview.WebViewWithProgress;
import com.google.android.material.appbar.AppBarLayout;

public final class TwitterSignInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout progressBarLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebViewWithProgress webView;

  private TwitterSignInBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout progressBarLayout,
      @NonNull Toolbar toolbar, @NonNull WebViewWithProgress webView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.progressBarLayout = progressBarLayout;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Null parent and no attach: the root gets no parent layout params, and the caller is
   * responsible for adding it.
   */
  @NonNull
  public static TwitterSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwitterSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so parent only lends layout params. attachToParent true then calls addView,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_twitter_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwitterSignInBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order is app bar, progress layout, toolbar, web view. id tracks the current lookup so
      // the error below names the missing one.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.progressBarLayout;
      LinearLayout progressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebViewWithProgress webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four lookups succeed; a different root
      // class fails here with ClassCastException.
      return new TwitterSignInBinding((ConstraintLayout) rootView, appBarLayout, progressBarLayout,
          toolbar, webView);
    }
    // getResourceName returns the package:type/entry form of the id, so the message reads as a
    // name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
