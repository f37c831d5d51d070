/*
 * Binds the layout_user_portfolio layout, a ConstraintLayout root with a nested banner, an AI
 * subscription section, category tabs, an expandable daily text, a list and assorted labels and
 * buttons. inflate creates the layout and hands the root to bind, which resolves fourteen ids
 * beneath it in a fixed order. The view found under R.id.addTickersLayout is not kept as a view;
 * it is wrapped in its own BannerViewBinding. If any lookup fails, bind throws a
 * NullPointerException naming the id it was resolving.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.R;
import com.bravebex.evry.ai.subscription.view.AiSubLayout;
import com.bravebex.evry.components.ExpandableTextView;
import com.bravebex.evry.presentation.home.feed.adapter.viewholders.dailysummary.layout.CategoryTabsLayout;
import com.bravebex.evry.utils.BlurredTextView;

public final class UserPortfolioBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds a binding for the included banner rather than a view. Its root is the view found under
     * R.id.addTickersLayout, so the field name and the id differ.
     */
    @NonNull
    public final BannerViewBinding addTickers;

    @NonNull
    public final AiSubLayout aiSubLayout;

    @NonNull
    public final ImageButton aiSummaryButton;

    /**
     * A ConstraintLayout helper, looked up and required like any other view.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final BlurredTextView blurredText;

    @NonNull
    public final CategoryTabsLayout categoriesLayout;

    /**
     * The root itself, assigned in bind without a lookup.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ExpandableTextView dailyUpdateTextView;

    @NonNull
    public final ImageView managePortfolioButton;

    @NonNull
    public final TextView myPortfolioTextView;

    @NonNull
    public final TextView ratingsButton;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout subPromptContainer;

    @NonNull
    public final ImageView swipeDownImageView;

    @NonNull
    public final TextView ticketsCountTextView;

    private UserPortfolioBinding(@NonNull ConstraintLayout rootView, @NonNull BannerViewBinding addTickers,
            @NonNull AiSubLayout aiSubLayout, @NonNull ImageButton aiSummaryButton,
            @NonNull Barrier barrier, @NonNull BlurredTextView blurredText,
            @NonNull CategoryTabsLayout categoriesLayout, @NonNull ConstraintLayout container,
            @NonNull ExpandableTextView dailyUpdateTextView, @NonNull ImageView managePortfolioButton,
            @NonNull TextView myPortfolioTextView, @NonNull TextView ratingsButton,
            @NonNull RecyclerView recyclerView, @NonNull LinearLayout subPromptContainer,
            @NonNull ImageView swipeDownImageView, @NonNull TextView ticketsCountTextView) {
        this.rootView = rootView;
        this.addTickers = addTickers;
        this.aiSubLayout = aiSubLayout;
        this.aiSummaryButton = aiSummaryButton;
        this.barrier = barrier;
        this.blurredText = blurredText;
        this.categoriesLayout = categoriesLayout;
        this.container = container;
        this.dailyUpdateTextView = dailyUpdateTextView;
        this.managePortfolioButton = managePortfolioButton;
        this.myPortfolioTextView = myPortfolioTextView;
        this.ratingsButton = ratingsButton;
        this.recyclerView = recyclerView;
        this.subPromptContainer = subPromptContainer;
        this.swipeDownImageView = swipeDownImageView;
        this.ticketsCountTextView = ticketsCountTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserPortfolioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps inflate returning the new root rather than the parent; attaching is done
        // below so that bind still gets the layout's own root.
        View root = inflater.inflate(R.layout.layout_user_portfolio, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserPortfolioBinding bind(@NonNull View rootView) {
        // Tracks the lookup in progress so that the throw names the one that failed.
        int id;
        missingId: {
            // Found as a plain View because only the binding built from it is kept.
            View addTickers;
            id = R.id.addTickersLayout;
            addTickers = ViewBindings.findChildViewById(rootView, id);
            // This check is the reverse of the others: every later step sits inside it. A missing
            // addTickersLayout therefore skips the whole branch and falls to the throw with id
            // still set to R.id.addTickersLayout.
            if (addTickers != null) {
                // Built before any later id is checked, so an exception from
                // BannerViewBinding.bind is raised ahead of the remaining lookups.
                BannerViewBinding binding_addTickers = BannerViewBinding.bind(addTickers);
                id = R.id.aiSubLayout;
                AiSubLayout aiSubLayout = ViewBindings.findChildViewById(rootView, id);
                if (aiSubLayout == null) {
                    break missingId;
                }

                id = R.id.aiSummaryButton;
                ImageButton aiSummaryButton = ViewBindings.findChildViewById(rootView, id);
                if (aiSummaryButton == null) {
                    break missingId;
                }

                id = R.id.barrier;
                Barrier barrier = ViewBindings.findChildViewById(rootView, id);
                if (barrier == null) {
                    break missingId;
                }

                id = R.id.blurredText;
                BlurredTextView blurredText = ViewBindings.findChildViewById(rootView, id);
                if (blurredText == null) {
                    break missingId;
                }

                id = R.id.categoriesLayout;
                CategoryTabsLayout categoriesLayout = ViewBindings.findChildViewById(rootView, id);
                if (categoriesLayout == null) {
                    break missingId;
                }

                // The cast comes midway through the lookups: a root that is not a ConstraintLayout
                // throws ClassCastException here, after the first six lookups have succeeded.
                ConstraintLayout container = (ConstraintLayout) rootView;

                id = R.id.dailyUpdateTextView;
                ExpandableTextView dailyUpdateTextView = ViewBindings.findChildViewById(rootView, id);
                if (dailyUpdateTextView == null) {
                    break missingId;
                }

                id = R.id.managePortfolioButton;
                ImageView managePortfolioButton = ViewBindings.findChildViewById(rootView, id);
                if (managePortfolioButton == null) {
                    break missingId;
                }

                id = R.id.myPortfolioTextView;
                TextView myPortfolioTextView = ViewBindings.findChildViewById(rootView, id);
                if (myPortfolioTextView == null) {
                    break missingId;
                }

                id = R.id.ratingsButton;
                TextView ratingsButton = ViewBindings.findChildViewById(rootView, id);
                if (ratingsButton == null) {
                    break missingId;
                }

                id = R.id.recyclerView;
                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                if (recyclerView == null) {
                    break missingId;
                }

                id = R.id.subPromptContainer;
                LinearLayout subPromptContainer = ViewBindings.findChildViewById(rootView, id);
                if (subPromptContainer == null) {
                    break missingId;
                }

                id = R.id.swipeDownImageView;
                ImageView swipeDownImageView = ViewBindings.findChildViewById(rootView, id);
                if (swipeDownImageView == null) {
                    break missingId;
                }

                id = R.id.ticketsCountTextView;
                TextView ticketsCountTextView = ViewBindings.findChildViewById(rootView, id);
                if (ticketsCountTextView == null) {
                    break missingId;
                }

                // Stores the banner binding, not the raw view, in addTickers; rootView and
                // container receive the same object.
                return new UserPortfolioBinding((ConstraintLayout) rootView, binding_addTickers,
                        aiSubLayout, aiSummaryButton, barrier, blurredText, categoriesLayout,
                        container, dailyUpdateTextView, managePortfolioButton, myPortfolioTextView,
                        ratingsButton, recyclerView, subPromptContainer, swipeDownImageView,
                        ticketsCountTextView);
            }
        }
        // For example, if ratingsButton is missing, the nine earlier lookups have succeeded and id
        // holds R.id.ratingsButton. getResourceName then turns it into the full
        // package:id/ratingsButton name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
