/*
 * Inflates the AI search fragment layout and collects its required child views into one object of
 * final fields, so callers reach them without repeated id lookups. Both inflate overloads lead
 * into bind. bind looks up each child by id in a fixed order and wraps three subtrees in their own
 * nested bindings. Only after every lookup succeeds does it call the private constructor. The
 * first lookup that yields null ends binding with an exception naming that id, so every looked-up
 * view is non-null when the constructor runs.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;
import com.bravebex.evry.ai.prompts.AiPromptsLayout;
import com.bravebex.evry.ai.subscription.view.AiSubLayout;
import com.bravebex.evry.utils.BlurredTextView;

public final class AiSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView aiAssistantButton;

  @NonNull
  public final AiPromptsLayout aiPromptsLayout;

  @NonNull
  public final AiSubLayout aiSubLayout;

  @NonNull
  public final View anchorToHideTabLayout;

  @NonNull
  public final ImageButton backButton;

  /**
   * Holds a nested binding built from the child view with this id rather than the view itself;
   * chatSettingsLayout and emptyPlaceholder are stored the same way.
   */
  @NonNull
  public final BadConnectionBinding badConnectionView;

  @NonNull
  public final BlurredTextView blurredText;

  @NonNull
  public final ChatSettingsLayoutBinding chatSettingsLayout;

  @NonNull
  public final DisclaimerBinding emptyPlaceholder;

  @NonNull
  public final ImageButton historyButton;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Not looked up by id: it is the root view cast to ConstraintLayout, the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final ConstraintLayout searchViewConstraintLayout;

  @NonNull
  public final View shadowView;

  @NonNull
  public final View shadowViewToolbar;

  @NonNull
  public final LinearLayout subPromptContainer;

  @NonNull
  public final LinearLayout suggestionsContainer;

  @NonNull
  public final RecyclerView suggestionsRecyclerView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  /**
   * Private, so instances come only from bind, which has already null-checked each looked-up view;
   * the constructor just stores them.
   */
  private AiSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView aiAssistantButton, @NonNull AiPromptsLayout aiPromptsLayout,
      @NonNull AiSubLayout aiSubLayout, @NonNull View anchorToHideTabLayout,
      @NonNull ImageButton backButton, @NonNull BadConnectionBinding badConnectionView,
      @NonNull BlurredTextView blurredText, @NonNull ChatSettingsLayoutBinding chatSettingsLayout,
      @NonNull DisclaimerBinding emptyPlaceholder, @NonNull ImageButton historyButton,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout rootLayout,
      @NonNull LinearLayout searchContainer, @NonNull SearchView searchView,
      @NonNull ConstraintLayout searchViewConstraintLayout, @NonNull View shadowView,
      @NonNull View shadowViewToolbar, @NonNull LinearLayout subPromptContainer,
      @NonNull LinearLayout suggestionsContainer,
      @NonNull RecyclerView suggestionsRecyclerView, @NonNull TextView titleTextView,
      @NonNull Toolbar toolbar, @NonNull ConstraintLayout toolbarLayout) {
    this.rootView = rootView;
    this.aiAssistantButton = aiAssistantButton;
    this.aiPromptsLayout = aiPromptsLayout;
    this.aiSubLayout = aiSubLayout;
    this.anchorToHideTabLayout = anchorToHideTabLayout;
    this.backButton = backButton;
    this.badConnectionView = badConnectionView;
    this.blurredText = blurredText;
    this.chatSettingsLayout = chatSettingsLayout;
    this.emptyPlaceholder = emptyPlaceholder;
    this.historyButton = historyButton;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.searchContainer = searchContainer;
    this.searchView = searchView;
    this.searchViewConstraintLayout = searchViewConstraintLayout;
    this.shadowView = shadowView;
    this.shadowViewToolbar = shadowViewToolbar;
    this.subPromptContainer = subPromptContainer;
    this.suggestionsContainer = suggestionsContainer;
    this.suggestionsRecyclerView = suggestionsRecyclerView;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes get no container to build layout
   * parameters from, and the view is returned detached.
   */
  @NonNull
  public static AiSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater uses the parent only to build layout parameters and
    // returns the new root; with true it would return the parent, and bind would search the wrong
    // tree.
    View root = inflater.inflate(LayoutIds.fragment_ai_search, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first child id not found under rootView. rootView must
   * also be a ConstraintLayout, or the casts throw ClassCastException.
   */
  @NonNull
  public static AiSearchBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    // Because id is reassigned just before each lookup, leaving early keeps the id that failed. If
    // aiAssistantButton is found but aiPromptsLayout is not, id equals ViewIds.aiPromptsLayout
    // after the break, and no later lookup runs.
    missingId: {
      id = ViewIds.aiAssistantButton;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when no view carries the id.
      AppCompatImageView aiAssistantButton = ViewBindings.findChildViewById(rootView, id);
      if (aiAssistantButton == null) {
        break missingId;
      }

      id = ViewIds.aiPromptsLayout;
      AiPromptsLayout aiPromptsLayout = ViewBindings.findChildViewById(rootView, id);
      if (aiPromptsLayout == null) {
        break missingId;
      }

      id = ViewIds.aiSubLayout;
      AiSubLayout aiSubLayout = ViewBindings.findChildViewById(rootView, id);
      if (aiSubLayout == null) {
        break missingId;
      }

      id = ViewIds.anchorToHideTabLayout;
      View anchorToHideTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (anchorToHideTabLayout == null) {
        break missingId;
      }

      id = ViewIds.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.badConnectionView;
      View badConnectionView = ViewBindings.findChildViewById(rootView, id);
      if (badConnectionView == null) {
        break missingId;
      }
      // The nested binding is built right after its view is found, so an exception from
      // BadConnectionBinding.bind propagates from here before the remaining lookups run.
      BadConnectionBinding badConnectionViewBinding = BadConnectionBinding.bind(badConnectionView);

      id = ViewIds.blurredText;
      BlurredTextView blurredText = ViewBindings.findChildViewById(rootView, id);
      if (blurredText == null) {
        break missingId;
      }

      id = ViewIds.chatSettingsLayout;
      View chatSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatSettingsLayout == null) {
        break missingId;
      }
      ChatSettingsLayoutBinding chatSettingsLayoutBinding = ChatSettingsLayoutBinding.bind(chatSettingsLayout);

      id = ViewIds.emptyPlaceholder;
      View emptyPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (emptyPlaceholder == null) {
        break missingId;
      }
      DisclaimerBinding emptyPlaceholderBinding = DisclaimerBinding.bind(emptyPlaceholder);

      id = ViewIds.historyButton;
      ImageButton historyButton = ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root doubles as rootLayout. This cast throws ClassCastException for a root of another
      // type even though all earlier lookups succeeded.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = ViewIds.searchContainer;
      LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = ViewIds.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = ViewIds.searchViewConstraintLayout;
      ConstraintLayout searchViewConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchViewConstraintLayout == null) {
        break missingId;
      }

      id = ViewIds.shadowView;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = ViewIds.shadowViewToolbar;
      View shadowViewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (shadowViewToolbar == null) {
        break missingId;
      }

      id = ViewIds.subPromptContainer;
      LinearLayout subPromptContainer = ViewBindings.findChildViewById(rootView, id);
      if (subPromptContainer == null) {
        break missingId;
      }

      id = ViewIds.suggestionsContainer;
      LinearLayout suggestionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsContainer == null) {
        break missingId;
      }

      id = ViewIds.suggestionsRecyclerView;
      RecyclerView suggestionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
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

      // Reached only when every lookup above returned non-null; the root is cast again for the
      // private rootView field.
      return new AiSearchBinding((ConstraintLayout) rootView, aiAssistantButton, aiPromptsLayout,
          aiSubLayout, anchorToHideTabLayout, backButton, badConnectionViewBinding, blurredText,
          chatSettingsLayoutBinding, emptyPlaceholderBinding, historyButton, recyclerView,
          rootLayout, searchContainer, searchView, searchViewConstraintLayout, shadowView,
          shadowViewToolbar, subPromptContainer, suggestionsContainer, suggestionsRecyclerView,
          titleTextView, toolbar, toolbarLayout);
    }
    // Runs only after a break. getResourceName turns the numeric id into its full resource name
    // for the message, and itself throws Resources.NotFoundException if these resources do not
    // know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
