/*
 * Wraps an inflated AI search history screen layout and holds typed references to its views, so
 * callers do not repeat ID lookups. The inflate methods create the view tree and then hand it to
 * bind. bind finds each required child in a fixed order and wraps the empty-state child in its own
 * nested binding. If any lookup fails, bind stops and throws an exception that names the first
 * missing ID. The finished object is immutable and keeps no state beyond these references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;

/**
 * AiSearchHistoryBinding class. Provides access to views by IDs.
 *
 */
public final class AiSearchHistoryBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object that bind also stores in the public root field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  /**
   * Nested binding over the empty-state child, so its inner views are reached through this object
   * rather than through the raw view.
   */
  @NonNull
  public final DisclaimerBinding emptyPlaceholder;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The root ConstraintLayout itself, taken by casting rather than by lookup because
   * findChildViewById searches only beneath rootView.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View shadowViewToolbar;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  private AiSearchHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull DisclaimerBinding emptyPlaceholder,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout root,
      @NonNull View shadowViewToolbar, @NonNull TextView titleTextView, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout toolbarLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.emptyPlaceholder = emptyPlaceholder;
    this.recyclerView = recyclerView;
    this.root = root;
    this.shadowViewToolbar = shadowViewToolbar;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout root gets no parent-derived layout params and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent is used only to build layout params; attaching is
    // done separately below so that the layout root is always what gets bound.
    View root = inflater.inflate(LayoutIds.fragment_ai_search_history, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, otherwise this call fails with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiSearchHistoryBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns each failed lookup into a single jump to the error path; id always
    // holds the ID tried most recently.
    missingId: {
      id = ViewIds.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.emptyPlaceholder;
      View emptyPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (emptyPlaceholder == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before any of the remaining
      // lookups run.
      DisclaimerBinding binding = DisclaimerBinding.bind(emptyPlaceholder);

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = ViewIds.shadowViewToolbar;
      View shadowViewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (shadowViewToolbar == null) {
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

      return new AiSearchHistoryBinding((ConstraintLayout) rootView, backButton, binding,
          recyclerView, root, shadowViewToolbar, titleTextView, toolbar, toolbarLayout);
    }
    // Because id was set just before the failing lookup, a layout with backButton but no
    // recyclerView reports the recyclerView ID's resource name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
