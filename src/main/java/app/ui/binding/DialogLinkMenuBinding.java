/*
 * Wraps the link context-menu dialog layout: a FrameLayout root containing a card, a linear
 * container, a title, a divider and six ContextMenuTextItem actions. It covers copying the address
 * or text, downloading, opening in a new or incognito tab, and sharing the image or link. inflate
 * creates the tree and passes its root to bind. bind finds each child in turn and aborts with the
 * first missing id. The root itself is exposed twice, as the value of getRoot and as the public
 * contextMenu field, so both refer to the same FrameLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;
import com.bravebex.evry.components.menu.ContextMenuTextItem;

public final class DialogLinkMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView contextMenuCard;

  @NonNull
  public final LinearLayout contextMenuContainer;

  @NonNull
  public final FrameLayout contextMenu;

  @NonNull
  public final ContextMenuTextItem copyLinkAddressButton;

  @NonNull
  public final ContextMenuTextItem copyLinkTextButton;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ContextMenuTextItem downloadButton;

  @NonNull
  public final ContextMenuTextItem openLinkInNewTabButton;

  @NonNull
  public final ContextMenuTextItem openLinkIncognitoButton;

  @NonNull
  public final ContextMenuTextItem shareImageButton;

  @NonNull
  public final ContextMenuTextItem shareLinkButton;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private, reached only from bind once all twelve view arguments are known to be non-null.
   */
  private DialogLinkMenuBinding(@NonNull FrameLayout rootView, @NonNull CardView contextMenuCard,
      @NonNull LinearLayout contextMenuContainer, @NonNull FrameLayout contextMenu,
      @NonNull ContextMenuTextItem copyLinkAddressButton,
      @NonNull ContextMenuTextItem copyLinkTextButton, @NonNull View dividerView,
      @NonNull ContextMenuTextItem downloadButton,
      @NonNull ContextMenuTextItem openLinkInNewTabButton,
      @NonNull ContextMenuTextItem openLinkIncognitoButton,
      @NonNull ContextMenuTextItem shareImageButton, @NonNull ContextMenuTextItem shareLinkButton,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.contextMenuCard = contextMenuCard;
    this.contextMenuContainer = contextMenuContainer;
    this.contextMenu = contextMenu;
    this.copyLinkAddressButton = copyLinkAddressButton;
    this.copyLinkTextButton = copyLinkTextButton;
    this.dividerView = dividerView;
    this.downloadButton = downloadButton;
    this.openLinkInNewTabButton = openLinkInNewTabButton;
    this.openLinkIncognitoButton = openLinkIncognitoButton;
    this.shareImageButton = shareImageButton;
    this.shareLinkButton = shareLinkButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLinkMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLinkMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent with attach disabled, so layout params come from parent but the root
    // stays detached until addView. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(LayoutIds.dialog_link_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLinkMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = ViewIds.contextMenuCardView;
      // The CardView type is fixed by this assignment. A view with this id of a different class
      // throws ClassCastException rather than the missing-id exception.
      CardView contextMenuCard = ViewBindings.findChildViewById(rootView, id);
      if (contextMenuCard == null) {
        break missingId;
      }

      id = ViewIds.contextMenuContainer;
      LinearLayout contextMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (contextMenuContainer == null) {
        break missingId;
      }

      // contextMenu is the root itself rather than a looked-up child, so it has no id check and
      // cannot break the block. The cast still throws ClassCastException for a non-FrameLayout
      // root. Because it sits here, that happens before the remaining eight lookups run.
      FrameLayout contextMenu = (FrameLayout) rootView;

      id = ViewIds.copyLinkAddressButton;
      ContextMenuTextItem copyLinkAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (copyLinkAddressButton == null) {
        break missingId;
      }

      id = ViewIds.copyLinkTextButton;
      ContextMenuTextItem copyLinkTextButton = ViewBindings.findChildViewById(rootView, id);
      if (copyLinkTextButton == null) {
        break missingId;
      }

      id = ViewIds.dividerView;
      // Typed as plain View, so any view class carrying this id is accepted.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ViewIds.downloadButton;
      ContextMenuTextItem downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = ViewIds.openLinkInNewTabButton;
      ContextMenuTextItem openLinkInNewTabButton = ViewBindings.findChildViewById(rootView, id);
      if (openLinkInNewTabButton == null) {
        break missingId;
      }

      id = ViewIds.openLinkIncognitoButton;
      // Each action item is looked up by its own id. A layout that lacks any one of them makes
      // bind throw, even if that action is never shown.
      ContextMenuTextItem openLinkIncognitoButton = ViewBindings.findChildViewById(rootView, id);
      if (openLinkIncognitoButton == null) {
        break missingId;
      }

      id = ViewIds.shareImageButton;
      ContextMenuTextItem shareImageButton = ViewBindings.findChildViewById(rootView, id);
      if (shareImageButton == null) {
        break missingId;
      }

      id = ViewIds.shareLinkButton;
      ContextMenuTextItem shareLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkButton == null) {
        break missingId;
      }

      // Last lookup. If every earlier lookup succeeded and this one fails, id holds
      // ViewIds.titleTextView and the message names it.
      id = ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // contextMenu is passed as both the root and the contextMenu argument, so getRoot() and the
      // contextMenu field return the same object.
      return new DialogLinkMenuBinding(contextMenu, contextMenuCard,
          contextMenuContainer, contextMenu, copyLinkAddressButton, copyLinkTextButton, dividerView,
          downloadButton, openLinkInNewTabButton, openLinkIncognitoButton, shareImageButton,
          shareLinkButton, titleTextView);
    }
    // Only reached by a break, so id is the first id whose lookup returned null. getResourceName
    // renders it in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
