/*
 * Keeps typed references to the views of the website RSS search screen, rooted at a
 * CoordinatorLayout. These include an app bar and toolbar, an edit text, a web view with progress,
 * two progress indicators, and the RSS finding and count containers with their texts. There is
 * also an empty-state title, a select-feeds button and an add-to-home control made of a
 * FrameLayout, its progress view and its label. inflate creates the layout, and bind resolves all
 * fourteen children by id in declaration order. bind returns the holder, whose fields are final,
 * only when all fourteen are present. There are no nested bindings, so every field is a direct
 * view reference.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;
import com.bravebex.evry.components.webview.WebViewWithProgress;
import com.bravebex.evry.presentation.progressbar.CircleProgressBar;
import com.google.android.material.appbar.AppBarLayout;

public final class WebsiteRssSearchBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This control is a FrameLayout, not a Button; its progress indicator and label are separate
   * fields found under their own ids.
   */
  @NonNull
  public final FrameLayout addToHomeButton;

  @NonNull
  public final CircleProgressBar addToHomeProgressView;

  @NonNull
  public final TextView addToHomeTextView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final EditText editTextView;

  @NonNull
  public final TextView emptyTitleView;

  @NonNull
  public final TextView findingTextView;

  /**
   * A second CircleProgressBar, distinct from addToHomeProgressView; the two are resolved from
   * different ids.
   */
  @NonNull
  public final CircleProgressBar progressView;

  @NonNull
  public final ConstraintLayout rssCountContainerView;

  @NonNull
  public final TextView rssCountTextView;

  @NonNull
  public final ConstraintLayout rssFindingContainerView;

  @NonNull
  public final Button selectFeedsButton;

  @NonNull
  public final Toolbar toolbarView;

  /**
   * A WebViewWithProgress layout found by id like the rest, with no nested binding around it.
   */
  @NonNull
  public final WebViewWithProgress webView;

  private WebsiteRssSearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout addToHomeButton, @NonNull CircleProgressBar addToHomeProgressView,
      @NonNull TextView addToHomeTextView, @NonNull AppBarLayout appBar,
      @NonNull EditText editTextView, @NonNull TextView emptyTitleView,
      @NonNull TextView findingTextView, @NonNull CircleProgressBar progressView,
      @NonNull ConstraintLayout rssCountContainerView, @NonNull TextView rssCountTextView,
      @NonNull ConstraintLayout rssFindingContainerView, @NonNull Button selectFeedsButton,
      @NonNull Toolbar toolbarView, @NonNull WebViewWithProgress webView) {
    this.rootView = rootView;
    this.addToHomeButton = addToHomeButton;
    this.addToHomeProgressView = addToHomeProgressView;
    this.addToHomeTextView = addToHomeTextView;
    this.appBar = appBar;
    this.editTextView = editTextView;
    this.emptyTitleView = emptyTitleView;
    this.findingTextView = findingTextView;
    this.progressView = progressView;
    this.rssCountContainerView = rssCountContainerView;
    this.rssCountTextView = rssCountTextView;
    this.rssFindingContainerView = rssFindingContainerView;
    this.selectFeedsButton = selectFeedsButton;
    this.toolbarView = toolbarView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebsiteRssSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no parent layout parameters are applied during inflation and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebsiteRssSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the CoordinatorLayout root that bind casts
    // and stores.
    View root = inflater.inflate(R.layout.fragment_website_rss_search, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebsiteRssSearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still in 'id'.
    int id;
    // The checks run in field order and stop at the first absence. If editTextView and webView are
    // both missing, the message names editTextView, the fifth lookup.
    missingId: {
      id = R.id.addToHomeButton;
      FrameLayout addToHomeButton = ViewBindings.findChildViewById(rootView, id);
      if (addToHomeButton == null) {
        break missingId;
      }

      id = R.id.addToHomeProgressView;
      CircleProgressBar addToHomeProgressView = ViewBindings.findChildViewById(rootView, id);
      if (addToHomeProgressView == null) {
        break missingId;
      }

      id = R.id.addToHomeTextView;
      TextView addToHomeTextView = ViewBindings.findChildViewById(rootView, id);
      if (addToHomeTextView == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.editTextView;
      EditText editTextView = ViewBindings.findChildViewById(rootView, id);
      if (editTextView == null) {
        break missingId;
      }

      id = R.id.emptyTitleView;
      TextView emptyTitleView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitleView == null) {
        break missingId;
      }

      id = R.id.findingTextView;
      TextView findingTextView = ViewBindings.findChildViewById(rootView, id);
      if (findingTextView == null) {
        break missingId;
      }

      id = R.id.progressView;
      CircleProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.rssCountContainerView;
      ConstraintLayout rssCountContainerView = ViewBindings.findChildViewById(rootView, id);
      if (rssCountContainerView == null) {
        break missingId;
      }

      id = R.id.rssCountTextView;
      TextView rssCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (rssCountTextView == null) {
        break missingId;
      }

      id = R.id.rssFindingContainerView;
      ConstraintLayout rssFindingContainerView = ViewBindings.findChildViewById(rootView, id);
      if (rssFindingContainerView == null) {
        break missingId;
      }

      id = R.id.selectFeedsButton;
      Button selectFeedsButton = ViewBindings.findChildViewById(rootView, id);
      if (selectFeedsButton == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      Toolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // webView is checked last, so it is reported only when all thirteen earlier lookups have
      // succeeded.
      id = R.id.webView;
      WebViewWithProgress webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the root to be a CoordinatorLayout; any other root type throws
      // ClassCastException after all lookups pass.
      return new WebsiteRssSearchBinding((CoordinatorLayout) rootView, addToHomeButton,
          addToHomeProgressView, addToHomeTextView, appBar, editTextView, emptyTitleView,
          findingTextView, progressView, rssCountContainerView, rssCountTextView,
          rssFindingContainerView, selectFeedsButton, toolbarView, webView);
    }
    // getResourceName turns the id of the first missing child into a readable package:id/entry
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
