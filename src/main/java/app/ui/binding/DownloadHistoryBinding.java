/*
 * Inflates or wraps the download-history screen layout and exposes its required child views as
 * final fields. Both inflate overloads end in bind, which looks up each child by id in a fixed
 * order and throws on the first one it cannot find. An instance therefore only exists once every
 * field holds a view. The emptyView child is not exposed as a raw view: it is handed to its own
 * nested binding, and that binding object is what the field holds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.google.android.material.appbar.AppBarLayout;

public final class DownloadHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView clearAllButton;

  @NonNull
  public final EmptyItemBinding2 emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has succeeded.
   */
  private DownloadHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBarLayout,
                                 @NonNull ImageView clearAllButton, @NonNull EmptyItemBinding2 emptyView,
                                 @NonNull RecyclerView recyclerView, @NonNull TextView titleTextView,
                                 @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.clearAllButton = clearAllButton;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container and is attached to
    // nothing; the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent is passed only so the root's layout parameters
    // can be built from it. When attachToParent is true the root is added by hand, so that flag
    // may only be true with a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_download_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run in declaration order, so when several children are missing only the earliest is
    // reported. For example, with both titleTextView and toolbar absent, the message names
    // titleTextView.
    missingId: {
      id = ViewIds.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = ViewIds.clearAllButton;
      ImageView clearAllButton = ViewBindings.findChildViewById(rootView, id);
      if (clearAllButton == null) {
        break missingId;
      }

      id = ViewIds.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The found view is passed on to the nested binding before the remaining lookups. If that
      // call throws, recyclerView, titleTextView and toolbar are never checked.
      EmptyItemBinding2 binding_emptyView = EmptyItemBinding2.bind(emptyView);

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here rather than the missing-view exception.
      return new DownloadHistoryBinding((ConstraintLayout) rootView, appBarLayout, clearAllButton,
          binding_emptyView, recyclerView, titleTextView, toolbar);
    }
    // Only reached through a break, so id still holds the resource id whose lookup returned null;
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
