/*
 * Keeps typed references to the website feed screen's views, rooted at a ConstraintLayout. These
 * include the browser and web view layouts, an AI assistant button, its container and a prompts
 * layout, an invest advice layout, three FrameLayout containers, a footer ads view and two
 * included layouts. The one-argument inflate delegates with a null parent and no attachment. The
 * three-argument inflate hands the new root to bind. bind resolves eleven children by id in
 * declaration order and wraps the two includes in BadConnectionBinding and SignInMessageBinding.
 * It returns the holder only when every lookup succeeds; otherwise it throws naming the first
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;
import com.bravebex.evry.ai.invest.investadvice.InvestAdviceLayout;
import com.bravebex.evry.ai.prompts.AiPromptsLayout;
import com.bravebex.evry.presentation.browser.BrowserLayout;
import com.bravebex.evry.presentation.browser.webviewlayout.WebViewLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class WebsiteFeedFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton aiAssistantButton;

  @NonNull
  public final FrameLayout aiAssistantContainer;

  @NonNull
  public final AiPromptsLayout aiPromptsLayout;

  /**
   * A nested binding for the included connection-problem layout; its inner views are reached
   * through this object.
   */
  @NonNull
  public final BadConnectionBinding badConnectionView;

  @NonNull
  public final FrameLayout blockedPopupInfoContainer;

  @NonNull
  public final BrowserLayout browserLayout;

  /**
   * Kept as a plain View with no nested binding, so only its root is reachable from this class.
   */
  @NonNull
  public final View footerAdsLayout;

  @NonNull
  public final InvestAdviceLayout investAdviceLayout;

  /**
   * A nested binding for the included sign-in layout, built in bind from the view found under
   * signInView.
   */
  @NonNull
  public final SignInMessageBinding signInView;

  @NonNull
  public final FrameLayout stuckContainer;

  @NonNull
  public final WebViewLayout webViewContainer;

  private WebsiteFeedFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton aiAssistantButton,
      @NonNull FrameLayout aiAssistantContainer, @NonNull AiPromptsLayout aiPromptsLayout,
      @NonNull BadConnectionBinding badConnectionView,
      @NonNull FrameLayout blockedPopupInfoContainer, @NonNull BrowserLayout browserLayout,
      @NonNull View footerAdsLayout, @NonNull InvestAdviceLayout investAdviceLayout,
      @NonNull SignInMessageBinding signInView, @NonNull FrameLayout stuckContainer,
      @NonNull WebViewLayout webViewContainer) {
    this.rootView = rootView;
    this.aiAssistantButton = aiAssistantButton;
    this.aiAssistantContainer = aiAssistantContainer;
    this.aiPromptsLayout = aiPromptsLayout;
    this.badConnectionView = badConnectionView;
    this.blockedPopupInfoContainer = blockedPopupInfoContainer;
    this.browserLayout = browserLayout;
    this.footerAdsLayout = footerAdsLayout;
    this.investAdviceLayout = investAdviceLayout;
    this.signInView = signInView;
    this.stuckContainer = stuckContainer;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebsiteFeedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no parent layout parameters are applied during inflation and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebsiteFeedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root, not the parent, is returned and passed to bind.
    View root = inflater.inflate(R.layout.fragment_website_feed, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebsiteFeedFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still in 'id'.
    int id;
    // Lookups follow field order. For example, if browserLayout and webViewContainer are both
    // absent, browserLayout is checked sixth and is the one reported, and webViewContainer is
    // never looked up.
    missingId: {
      id = R.id.aiAssistantButton;
      FloatingActionButton aiAssistantButton = ViewBindings.findChildViewById(rootView, id);
      if (aiAssistantButton == null) {
        break missingId;
      }

      id = R.id.aiAssistantContainer;
      FrameLayout aiAssistantContainer = ViewBindings.findChildViewById(rootView, id);
      if (aiAssistantContainer == null) {
        break missingId;
      }

      id = R.id.aiPromptsLayout;
      AiPromptsLayout aiPromptsLayout = ViewBindings.findChildViewById(rootView, id);
      if (aiPromptsLayout == null) {
        break missingId;
      }

      id = R.id.badConnectionView;
      // The include root is fetched as a plain View first, so a missing include takes the same
      // missingId path as other children.
      View badConnectionView = ViewBindings.findChildViewById(rootView, id);
      if (badConnectionView == null) {
        break missingId;
      }
      // This nested bind happens before blockedPopupInfoContainer is looked up. Any exception it
      // raises therefore surfaces before a later missing child could be reported, and it bypasses
      // the missingId message.
      BadConnectionBinding binding_badConnectionView = BadConnectionBinding.bind(badConnectionView);

      id = R.id.blockedPopupInfoContainer;
      FrameLayout blockedPopupInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (blockedPopupInfoContainer == null) {
        break missingId;
      }

      id = R.id.browserLayout;
      BrowserLayout browserLayout = ViewBindings.findChildViewById(rootView, id);
      if (browserLayout == null) {
        break missingId;
      }

      id = R.id.footerAdsLayout;
      // A plain View lookup; unlike the two includes, no binding is built over it.
      View footerAdsLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerAdsLayout == null) {
        break missingId;
      }

      id = R.id.investAdviceLayout;
      InvestAdviceLayout investAdviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (investAdviceLayout == null) {
        break missingId;
      }

      id = R.id.signInView;
      // The sign-in include is handled like badConnectionView: it is found as a plain View,
      // checked for null, then wrapped.
      View signInView = ViewBindings.findChildViewById(rootView, id);
      if (signInView == null) {
        break missingId;
      }
      // As with the connection include, anything thrown by this nested bind leaves the method
      // directly.
      SignInMessageBinding binding_signInView = SignInMessageBinding.bind(signInView);

      id = R.id.stuckContainer;
      FrameLayout stuckContainer = ViewBindings.findChildViewById(rootView, id);
      if (stuckContainer == null) {
        break missingId;
      }

      id = R.id.webViewContainer;
      WebViewLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; the two nested bindings are passed in
      // place of their raw views.
      return new WebsiteFeedFragmentBinding((ConstraintLayout) rootView, aiAssistantButton,
          aiAssistantContainer, aiPromptsLayout, binding_badConnectionView,
          blockedPopupInfoContainer, browserLayout, footerAdsLayout, investAdviceLayout,
          binding_signInView, stuckContainer, webViewContainer);
    }
    // The numeric id left in id is turned into a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
