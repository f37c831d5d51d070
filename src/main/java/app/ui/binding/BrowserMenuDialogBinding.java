/*
 * Inflates the browser menu dialog layout and holds typed, non-null references to its menu rows,
 * image buttons, dividers and containers, so callers never look these views up by ID themselves.
 * The inflate overloads produce a root view and pass it to bind. bind resolves each child in a
 * fixed order and either builds the object or throws, naming the first child it could not find.
 * The constructor is private, so every instance comes from bind with all of its final fields set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.LayoutIds;
import com.bravebex.evry.ViewIds;
import com.bravebex.evry.components.menu.ContextMenuTextItem;

public final class BrowserMenuDialogBinding implements ViewBinding {
  /**
   * This is the same object as contextMenuDialogRoot, because bind passes the root view for both,
   * so getRoot and contextMenuDialogRoot return one FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ContextMenuTextItem adBlockMenuItem;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView bookmarkButton;

  @NonNull
  public final ContextMenuTextItem bookmarksMenuItem;

  @NonNull
  public final ContextMenuTextItem browserModeMenuItem;

  @NonNull
  public final CardView contextMenuCardView;

  @NonNull
  public final ConstraintLayout contextMenuContainer;

  /**
   * This field is not looked up by ID: bind casts the root itself to FrameLayout for it, since
   * findChildViewById searches only below the root.
   */
  @NonNull
  public final FrameLayout contextMenuDialogRoot;

  @NonNull
  public final ContextMenuTextItem desktopMenuItem;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View dividerOffers;

  @NonNull
  public final ContextMenuTextItem downloadsMenuItem;

  @NonNull
  public final ContextMenuTextItem findOnPageMenuItem;

  @NonNull
  public final ImageView forwardButton;

  @NonNull
  public final ContextMenuTextItem historyMenuItem;

  @NonNull
  public final ContextMenuTextItem managePasswordsMenuItem;

  @NonNull
  public final ContextMenuTextItem newIncognitoTabMenuItem;

  @NonNull
  public final ContextMenuTextItem newTabMenuItem;

  @NonNull
  public final ContextMenuTextItem openVrMenuItem;

  @NonNull
  public final ContextMenuTextItem popupBlockMenuItem;

  @NonNull
  public final ContextMenuTextItem printPageMenuItem;

  @NonNull
  public final ContextMenuTextItem readerModeMenuItem;

  @NonNull
  public final ContextMenuTextItem settingsMenuItem;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final ContextMenuTextItem specialOffersItem;

  /**
   * Stores each view already resolved by bind, unchanged. Many parameters share a type, so the
   * argument order in bind must match this list exactly; a swapped pair would still compile but
   * bind the wrong view.
   */
  private BrowserMenuDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ContextMenuTextItem adBlockMenuItem, @NonNull ImageView backButton,
      @NonNull ImageView bookmarkButton, @NonNull ContextMenuTextItem bookmarksMenuItem,
      @NonNull ContextMenuTextItem browserModeMenuItem, @NonNull CardView contextMenuCardView,
      @NonNull ConstraintLayout contextMenuContainer, @NonNull FrameLayout contextMenuDialogRoot,
      @NonNull ContextMenuTextItem desktopMenuItem, @NonNull View divider1, @NonNull View divider2,
      @NonNull View divider3, @NonNull View dividerOffers,
      @NonNull ContextMenuTextItem downloadsMenuItem,
      @NonNull ContextMenuTextItem findOnPageMenuItem, @NonNull ImageView forwardButton,
      @NonNull ContextMenuTextItem historyMenuItem,
      @NonNull ContextMenuTextItem managePasswordsMenuItem,
      @NonNull ContextMenuTextItem newIncognitoTabMenuItem,
      @NonNull ContextMenuTextItem newTabMenuItem, @NonNull ContextMenuTextItem openVrMenuItem,
      @NonNull ContextMenuTextItem popupBlockMenuItem,
      @NonNull ContextMenuTextItem printPageMenuItem,
      @NonNull ContextMenuTextItem readerModeMenuItem, @NonNull ContextMenuTextItem settingsMenuItem,
      @NonNull ImageView shareButton, @NonNull ContextMenuTextItem specialOffersItem) {
    this.rootView = rootView;
    this.adBlockMenuItem = adBlockMenuItem;
    this.backButton = backButton;
    this.bookmarkButton = bookmarkButton;
    this.bookmarksMenuItem = bookmarksMenuItem;
    this.browserModeMenuItem = browserModeMenuItem;
    this.contextMenuCardView = contextMenuCardView;
    this.contextMenuContainer = contextMenuContainer;
    this.contextMenuDialogRoot = contextMenuDialogRoot;
    this.desktopMenuItem = desktopMenuItem;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.dividerOffers = dividerOffers;
    this.downloadsMenuItem = downloadsMenuItem;
    this.findOnPageMenuItem = findOnPageMenuItem;
    this.forwardButton = forwardButton;
    this.historyMenuItem = historyMenuItem;
    this.managePasswordsMenuItem = managePasswordsMenuItem;
    this.newIncognitoTabMenuItem = newIncognitoTabMenuItem;
    this.newTabMenuItem = newTabMenuItem;
    this.openVrMenuItem = openVrMenuItem;
    this.popupBlockMenuItem = popupBlockMenuItem;
    this.printPageMenuItem = printPageMenuItem;
    this.readerModeMenuItem = readerModeMenuItem;
    this.settingsMenuItem = settingsMenuItem;
    this.shareButton = shareButton;
    this.specialOffersItem = specialOffersItem;
  }

  /**
   * Returns the FrameLayout that bind received, which is the view the caller shows or attaches.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the root gets no layout params from a container
   * and the caller must add it somewhere itself.
   */
  @NonNull
  public static BrowserMenuDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it.
   * With false, parent only lets the inflater build layout params for the root.
   */
  @NonNull
  public static BrowserMenuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater returns the layout root rather than the
    // parent. The explicit addView below does the attaching, so the returned view is the root in
    // both cases.
    View root = inflater.inflate(LayoutIds.dialog_browser_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException, never a null return, when a required child is missing. A
   * ClassCastException results if the root is not a FrameLayout or a found view is not the type of
   * its field.
   */
  @NonNull
  public static BrowserMenuDialogBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing ID is reported in the exception.
    int id;
    // Every failed lookup breaks out of this labeled block with id still holding the ID just
    // tried, which skips the return and reaches the throw below. For example, if backButton and
    // shareButton are both absent, the break happens at backButton, so that ID is the one
    // reported.
    missingId: {
      id = ViewIds.adBlockMenuItem;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // the ID, which the null check below relies on.
      ContextMenuTextItem adBlockMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (adBlockMenuItem == null) {
        break missingId;
      }

      id = ViewIds.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.bookmarkButton;
      ImageView bookmarkButton = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkButton == null) {
        break missingId;
      }

      id = ViewIds.bookmarksMenuItem;
      ContextMenuTextItem bookmarksMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (bookmarksMenuItem == null) {
        break missingId;
      }

      id = ViewIds.browserModeMenuItem;
      ContextMenuTextItem browserModeMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (browserModeMenuItem == null) {
        break missingId;
      }

      id = ViewIds.contextMenuCardView;
      CardView contextMenuCardView = ViewBindings.findChildViewById(rootView, id);
      if (contextMenuCardView == null) {
        break missingId;
      }

      id = ViewIds.contextMenuContainer;
      ConstraintLayout contextMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (contextMenuContainer == null) {
        break missingId;
      }

      // No lookup happens here, so this step cannot report a missing view, and id keeps the
      // contextMenuContainer value. A root that is not a FrameLayout throws ClassCastException at
      // this cast instead.
      FrameLayout contextMenuDialogRoot = (FrameLayout) rootView;

      id = ViewIds.desktopMenuItem;
      ContextMenuTextItem desktopMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (desktopMenuItem == null) {
        break missingId;
      }

      id = ViewIds.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = ViewIds.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = ViewIds.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = ViewIds.dividerOffers;
      View dividerOffers = ViewBindings.findChildViewById(rootView, id);
      if (dividerOffers == null) {
        break missingId;
      }

      id = ViewIds.downloadsMenuItem;
      ContextMenuTextItem downloadsMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (downloadsMenuItem == null) {
        break missingId;
      }

      id = ViewIds.findOnPageMenuItem;
      ContextMenuTextItem findOnPageMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (findOnPageMenuItem == null) {
        break missingId;
      }

      id = ViewIds.forwardButton;
      ImageView forwardButton = ViewBindings.findChildViewById(rootView, id);
      if (forwardButton == null) {
        break missingId;
      }

      id = ViewIds.historyMenuItem;
      ContextMenuTextItem historyMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (historyMenuItem == null) {
        break missingId;
      }

      id = ViewIds.managePasswordsMenuItem;
      ContextMenuTextItem managePasswordsMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (managePasswordsMenuItem == null) {
        break missingId;
      }

      id = ViewIds.newIncognitoTabMenuItem;
      ContextMenuTextItem newIncognitoTabMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (newIncognitoTabMenuItem == null) {
        break missingId;
      }

      id = ViewIds.newTabMenuItem;
      ContextMenuTextItem newTabMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (newTabMenuItem == null) {
        break missingId;
      }

      id = ViewIds.openVrMenuItem;
      ContextMenuTextItem openVrMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (openVrMenuItem == null) {
        break missingId;
      }

      id = ViewIds.popupBlockMenuItem;
      ContextMenuTextItem popupBlockMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (popupBlockMenuItem == null) {
        break missingId;
      }

      id = ViewIds.printPageMenuItem;
      ContextMenuTextItem printPageMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (printPageMenuItem == null) {
        break missingId;
      }

      id = ViewIds.readerModeMenuItem;
      ContextMenuTextItem readerModeMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (readerModeMenuItem == null) {
        break missingId;
      }

      id = ViewIds.settingsMenuItem;
      ContextMenuTextItem settingsMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (settingsMenuItem == null) {
        break missingId;
      }

      id = ViewIds.shareButton;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = ViewIds.specialOffersItem;
      ContextMenuTextItem specialOffersItem = ViewBindings.findChildViewById(rootView, id);
      if (specialOffersItem == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast repeats the one made for
      // contextMenuDialogRoot, so both references point to the same root.
      return new BrowserMenuDialogBinding((FrameLayout) rootView, adBlockMenuItem, backButton,
          bookmarkButton, bookmarksMenuItem, browserModeMenuItem, contextMenuCardView,
          contextMenuContainer, contextMenuDialogRoot, desktopMenuItem, divider1, divider2, divider3,
          dividerOffers, downloadsMenuItem, findOnPageMenuItem, forwardButton, historyMenuItem,
          managePasswordsMenuItem, newIncognitoTabMenuItem, newTabMenuItem, openVrMenuItem,
          popupBlockMenuItem, printPageMenuItem, readerModeMenuItem, settingsMenuItem, shareButton,
          specialOffersItem);
    }
    // Converts the numeric ID into its resource name, in package:type/entry form, so the message
    // names the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced, so code
    // that handles a missing-view failure must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
