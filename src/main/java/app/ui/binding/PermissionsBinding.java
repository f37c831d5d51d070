/*
 * Gives typed access to a permissions screen: an app bar ConstraintLayout with a back button and
 * title, two PermissionItem views for contacts and storage, a LinearLayout container, a hint text
 * and a change-permissions button. inflate builds the tree from R.layout.fragment_permissions and
 * passes it to bind. bind resolves the eight child ids in turn and builds the binding only if
 * every lookup succeeds. All fields are final, so a binding keeps pointing at the views it was
 * built with.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;
import com.bravebex.evry.components.permissions.PermissionItem;

public final class PermissionsBinding implements ViewBinding {
    /**
     * The screen's root ConstraintLayout, distinct from appBarLayout even though both have the
     * same type.
     */
    @NonNull
    private final ConstraintLayout root;
    /**
     * Found by its own id among the root's children, so it is a separate view from root.
     */
    @NonNull
    public final ConstraintLayout appBarLayout;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final Button changePermissionsButton;
    /**
     * PermissionItem is a custom view type. bind only needs a view with this id that can be
     * assigned to that type.
     */
    @NonNull
    public final PermissionItem permissionContactsItem;
    @NonNull
    public final PermissionItem permissionStorageItem;
    @NonNull
    public final LinearLayout permissionsContainer;
    @NonNull
    public final TextView permissionsHint;
    @NonNull
    public final TextView titleTextView;

    private PermissionsBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout appBarLayout, @NonNull ImageView backButton, @NonNull Button changePermissionsButton, @NonNull PermissionItem permissionContactsItem, @NonNull PermissionItem permissionStorageItem, @NonNull LinearLayout permissionsContainer, @NonNull TextView permissionsHint, @NonNull TextView titleTextView) {
        this.root = root;
        this.appBarLayout = appBarLayout;
        this.backButton = backButton;
        this.changePermissionsButton = changePermissionsButton;
        this.permissionContactsItem = permissionContactsItem;
        this.permissionStorageItem = permissionStorageItem;
        this.permissionsContainer = permissionsContainer;
        this.permissionsHint = permissionsHint;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static PermissionsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root has no layout params from a container and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PermissionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root, which bind needs. A given
        // parent still supplies layout params.
        View root = inflater.inflate(R.layout.fragment_permissions, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it
        // unguarded.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PermissionsBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id left in id.
        int id;
        // The order runs from appBarLayout to titleTextView. For example, if permissionStorageItem
        // is absent, the block exits with id set to R.id.permissionStorageItem, and
        // permissionsContainer, permissionsHint and titleTextView are never searched.
        missingId: {
            id = R.id.appBarLayout;
            ConstraintLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.backButton;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.changePermissionsButton;
            Button changePermissionsButton = ViewBindings.findChildViewById(rootView, id);
            if (changePermissionsButton == null) {
                break missingId;
            }

            id = R.id.permissionContactsItem;
            PermissionItem permissionContactsItem = ViewBindings.findChildViewById(rootView, id);
            if (permissionContactsItem == null) {
                break missingId;
            }

            id = R.id.permissionStorageItem;
            PermissionItem permissionStorageItem = ViewBindings.findChildViewById(rootView, id);
            if (permissionStorageItem == null) {
                break missingId;
            }

            id = R.id.permissionsContainer;
            LinearLayout permissionsContainer = ViewBindings.findChildViewById(rootView, id);
            if (permissionsContainer == null) {
                break missingId;
            }

            id = R.id.permissionsHint;
            TextView permissionsHint = ViewBindings.findChildViewById(rootView, id);
            if (permissionsHint == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // This line runs only when all eight children exist. The root must be a
            // ConstraintLayout or the cast throws ClassCastException.
            return new PermissionsBinding((ConstraintLayout) rootView, appBarLayout, backButton, changePermissionsButton, permissionContactsItem, permissionStorageItem, permissionsContainer, permissionsHint, titleTextView);
        }
        // The id held when the block exited becomes a package:type/entry name, so the exception
        // names the exact view that is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
