/*
 * Inflates or wraps the summary chat screen and holds typed references to its toolbar, app bar,
 * list, shimmer, subscription area and input area. inflate loads fragment_ai_summary_chat without
 * attaching it, adds it to the parent only if asked, then hands the root to bind. bind looks up
 * each child in a fixed order and stops at the first one missing, throwing an exception that names
 * that id's resource. It also nests a ChatInputBinding for the included input area. The private
 * root and the public mainContainer are the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;
import com.bravebex.evry.ai.magicchat.adapter.NonScrollableRecyclerView;
import com.bravebex.evry.ai.subscription.view.AiSubLayout;
import com.bravebex.evry.utils.BlurredTextView;
import com.google.android.material.appbar.AppBarLayout;

public final class AiSummaryChatBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view object as mainContainer.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * A nested binding, not a view: it wraps the included layout that bind finds under the
   * aiChatInputLayout id.
   */
  @NonNull
  public final ChatInputBinding chatInputLayout;

  @NonNull
  public final ConstraintLayout aiContainer;

  @NonNull
  public final AiSubLayout aiSubLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final BlurredTextView blurredText;

  @NonNull
  public final TextView commentButton;

  /**
   * An alias of the root, filled in bind by a cast rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final ImageButton itemMenuButton;

  @NonNull
  public final NonScrollableRecyclerView recyclerView;

  @NonNull
  public final View separateView;

  @NonNull
  public final View shadowView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final LinearLayout subPromptContainer;

  /**
   * Filled from the view whose id is ViewIds.titleTextView, read as a LinearLayout.
   */
  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  @NonNull
  public final TextView urlTextView;

  @NonNull
  public final TextView wizeTextView;

  private AiSummaryChatBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ChatInputBinding chatInputLayout, @NonNull ConstraintLayout aiContainer,
      @NonNull AiSubLayout aiSubLayout, @NonNull AppBarLayout appBarLayout,
      @NonNull ImageButton backButton, @NonNull BlurredTextView blurredText,
      @NonNull TextView commentButton, @NonNull ConstraintLayout mainContainer,
      @NonNull ImageButton itemMenuButton, @NonNull NonScrollableRecyclerView recyclerView,
      @NonNull View separateView, @NonNull View shadowView, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull LinearLayout subPromptContainer, @NonNull LinearLayout titleLayout,
      @NonNull Toolbar toolbar, @NonNull ConstraintLayout toolbarLayout,
      @NonNull TextView urlTextView, @NonNull TextView wizeTextView) {
    this.rootLayout = rootLayout;
    this.chatInputLayout = chatInputLayout;
    this.aiContainer = aiContainer;
    this.aiSubLayout = aiSubLayout;
    this.appBarLayout = appBarLayout;
    this.backButton = backButton;
    this.blurredText = blurredText;
    this.commentButton = commentButton;
    this.mainContainer = mainContainer;
    this.itemMenuButton = itemMenuButton;
    this.recyclerView = recyclerView;
    this.separateView = separateView;
    this.shadowView = shadowView;
    this.shimmerLayout = shimmerLayout;
    this.subPromptContainer = subPromptContainer;
    this.titleLayout = titleLayout;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.urlTextView = urlTextView;
    this.wizeTextView = wizeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching, so the root's layout
   * attributes get no parent to resolve against.
   */
  @NonNull
  public static AiSummaryChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiSummaryChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent. It also makes inflate return the layout's own root rather than parent, which is
    // the view bind needs.
    View root = inflater.inflate(LayoutIds.fragment_ai_summary_chat, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing child throws while the root is already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static AiSummaryChatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The include is first found as a plain View and null-checked, so the nested bind below only
      // ever receives an existing view.
      id = ViewIds.aiChatInputLayout;
      View aiChatInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (aiChatInputLayout == null) {
        break missingId;
      }
      // Hands the children of the include to ChatInputBinding; any views that binding requires are
      // checked inside its own bind, not in this method.
      ChatInputBinding binding_aiChatInputLayout = ChatInputBinding.bind(aiChatInputLayout);

      id = ViewIds.aiContainer;
      ConstraintLayout aiContainer = ViewBindings.findChildViewById(rootView, id);
      if (aiContainer == null) {
        break missingId;
      }

      id = ViewIds.aiSubLayout;
      AiSubLayout aiSubLayout = ViewBindings.findChildViewById(rootView, id);
      if (aiSubLayout == null) {
        break missingId;
      }

      id = ViewIds.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = ViewIds.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.blurredText;
      BlurredTextView blurredText = ViewBindings.findChildViewById(rootView, id);
      if (blurredText == null) {
        break missingId;
      }

      id = ViewIds.commentButton;
      TextView commentButton = ViewBindings.findChildViewById(rootView, id);
      if (commentButton == null) {
        break missingId;
      }

      // mainContainer needs no lookup: it is rootView cast to ConstraintLayout, the same object
      // that is later passed as the root.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      id = ViewIds.itemMenuButton;
      ImageButton itemMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (itemMenuButton == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      NonScrollableRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.separateView;
      View separateView = ViewBindings.findChildViewById(rootView, id);
      if (separateView == null) {
        break missingId;
      }

      id = ViewIds.shadowView;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = ViewIds.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = ViewIds.subPromptContainer;
      LinearLayout subPromptContainer = ViewBindings.findChildViewById(rootView, id);
      if (subPromptContainer == null) {
        break missingId;
      }

      // The id read here is titleTextView, but the result is typed LinearLayout. The view with
      // that id must therefore be a LinearLayout, or this assignment throws ClassCastException.
      id = ViewIds.titleTextView;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.toolbarLayout;
      ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = ViewIds.urlTextView;
      TextView urlTextView = ViewBindings.findChildViewById(rootView, id);
      if (urlTextView == null) {
        break missingId;
      }

      id = ViewIds.wizeTextView;
      TextView wizeTextView = ViewBindings.findChildViewById(rootView, id);
      if (wizeTextView == null) {
        break missingId;
      }

      // Arguments follow the field order, with the nested binding taking the place of the raw
      // include view.
      return new AiSummaryChatBinding((ConstraintLayout) rootView, binding_aiChatInputLayout,
          aiContainer, aiSubLayout, appBarLayout, backButton, blurredText, commentButton,
          mainContainer, itemMenuButton, recyclerView, separateView, shadowView, shimmerLayout,
          subPromptContainer, titleLayout, toolbar, toolbarLayout, urlTextView, wizeTextView);
    }
    // Example: if only the toolbar is missing, every earlier check passes, id equals
    // ViewIds.toolbar, and none of the lookups after it run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
