/*
 * Gives callers typed access to a feed item's context menu: a URL text view, a LinearLayout
 * container and seven BaseMenuItem entries under a FrameLayout root. The inflate overloads build
 * the tree from R.layout.layout_feed_resource_menu and pass it to bind, which alone calls the
 * private constructor. bind resolves nine child ids in a fixed order and throws on the first one
 * missing. The root itself is cast rather than looked up, so both getRoot and the frameLayout
 * field return that one view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;
import com.bravebex.evry.components.menu.BaseMenuItem;

public final class FeedResourceMenuBinding implements ViewBinding {
    /**
     * Holds the same object as frameLayout, because bind casts the same rootView for both.
     */
    @NonNull
    private final FrameLayout root;
    @NonNull
    public final BaseMenuItem commentsMenuItem;
    @NonNull
    public final LinearLayout contextMenuContainer;
    /**
     * This is not a separate child: it is the root FrameLayout again, so changes made through it
     * or through getRoot affect one view.
     */
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final BaseMenuItem copyLinkMenuItem;
    @NonNull
    public final BaseMenuItem newTabInBackgroundMenuItem;
    @NonNull
    public final BaseMenuItem newTabMenuItem;
    @NonNull
    public final BaseMenuItem newTabPrivateMenuItem;
    @NonNull
    public final BaseMenuItem removeFromSpaceMenuItem;
    /**
     * A plain TextView among the menu items; bind requires it just like the BaseMenuItem entries.
     */
    @NonNull
    public final TextView resourceUrlTextView;
    @NonNull
    public final BaseMenuItem shareResourceMenuItem;

    private FeedResourceMenuBinding(@NonNull FrameLayout root, @NonNull BaseMenuItem commentsMenuItem, @NonNull LinearLayout contextMenuContainer, @NonNull FrameLayout frameLayout, @NonNull BaseMenuItem copyLinkMenuItem, @NonNull BaseMenuItem newTabInBackgroundMenuItem, @NonNull BaseMenuItem newTabMenuItem, @NonNull BaseMenuItem newTabPrivateMenuItem, @NonNull BaseMenuItem removeFromSpaceMenuItem, @NonNull TextView resourceUrlTextView, @NonNull BaseMenuItem shareResourceMenuItem) {
        this.root = root;
        this.commentsMenuItem = commentsMenuItem;
        this.contextMenuContainer = contextMenuContainer;
        this.frameLayout = frameLayout;
        this.copyLinkMenuItem = copyLinkMenuItem;
        this.newTabInBackgroundMenuItem = newTabInBackgroundMenuItem;
        this.newTabMenuItem = newTabMenuItem;
        this.newTabPrivateMenuItem = newTabPrivateMenuItem;
        this.removeFromSpaceMenuItem = removeFromSpaceMenuItem;
        this.resourceUrlTextView = resourceUrlTextView;
        this.shareResourceMenuItem = shareResourceMenuItem;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FeedResourceMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedResourceMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate's return value as the layout root, which bind needs.
        // Attaching is done separately below.
        View root = inflater.inflate(R.layout.layout_feed_resource_menu, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedResourceMenuBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id left in id.
        int id;
        // Lookups start with commentsMenuItem and end with shareResourceMenuItem. If only
        // newTabMenuItem is absent, the block exits with id set to R.id.newTabMenuItem and the
        // four views after it are never searched.
        missingId: {
            id = R.id.commentsMenuItem;
            BaseMenuItem commentsMenuItem = ViewBindings.findChildViewById(rootView, id);
            if (commentsMenuItem == null) {
                break missingId;
            }

            id = R.id.contextMenuContainer;
            LinearLayout contextMenuContainer = ViewBindings.findChildViewById(rootView, id);
            if (contextMenuContainer == null) {
                break missingId;
            }

            // The root is cast here, not looked up by id, so this step cannot break out of the
            // block. A root that is not a FrameLayout throws ClassCastException instead of the
            // missing-view error.
            FrameLayout frameLayout = (FrameLayout) rootView;

            id = R.id.copyLinkMenuItem;
            // Each result is cast to BaseMenuItem on assignment, so a view with this id but a
            // different type throws ClassCastException rather than breaking out.
            BaseMenuItem copyLinkMenuItem = ViewBindings.findChildViewById(rootView, id);
            if (copyLinkMenuItem == null) {
                break missingId;
            }

            id = R.id.newTabInBackgroundMenuItem;
            BaseMenuItem newTabInBackgroundMenuItem = ViewBindings.findChildViewById(rootView, id);
            if (newTabInBackgroundMenuItem == null) {
                break missingId;
            }

            id = R.id.newTabMenuItem;
            BaseMenuItem newTabMenuItem = ViewBindings.findChildViewById(rootView, id);
            if (newTabMenuItem == null) {
                break missingId;
            }

            id = R.id.newTabPrivateMenuItem;
            BaseMenuItem newTabPrivateMenuItem = ViewBindings.findChildViewById(rootView, id);
            if (newTabPrivateMenuItem == null) {
                break missingId;
            }

            id = R.id.removeFromSpaceMenuItem;
            BaseMenuItem removeFromSpaceMenuItem = ViewBindings.findChildViewById(rootView, id);
            if (removeFromSpaceMenuItem == null) {
                break missingId;
            }

            id = R.id.resourceUrlTextView;
            TextView resourceUrlTextView = ViewBindings.findChildViewById(rootView, id);
            if (resourceUrlTextView == null) {
                break missingId;
            }

            id = R.id.shareResourceMenuItem;
            BaseMenuItem shareResourceMenuItem = ViewBindings.findChildViewById(rootView, id);
            if (shareResourceMenuItem == null) {
                break missingId;
            }

            // rootView is cast again for the root field, which makes root and frameLayout the same
            // instance.
            return new FeedResourceMenuBinding((FrameLayout) rootView, commentsMenuItem, contextMenuContainer, frameLayout, copyLinkMenuItem, newTabInBackgroundMenuItem, newTabMenuItem, newTabPrivateMenuItem, removeFromSpaceMenuItem, resourceUrlTextView, shareResourceMenuItem);
        }
        // The id left by the failed lookup becomes a readable resource name for the message, such
        // as one ending in id/copyLinkMenuItem.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
