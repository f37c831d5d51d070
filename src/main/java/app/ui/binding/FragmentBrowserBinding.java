/*
 * Binds the views of the fragment_browser layout to typed, final fields, so callers reach each
 * child without doing their own lookups. A caller either inflates the layout through one of the
 * two inflate methods, which both end in bind, or passes an already inflated root to bind
 * directly. bind resolves every required child by its ID in a fixed order and wraps one included
 * child in its own MessageTryAgainBinding. It then hands all results to the private constructor,
 * so an instance exists only when every lookup succeeded. getRoot returns the same root view that
 * was passed to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravebex.evry.ai.invest.investadvice.InvestAdviceLayout;
import com.bravebex.evry.ai.prompts.AiPromptsLayout;
import com.bravebex.evry.presentation.achevements.congrats.UserMessageLayout;
import com.bravebex.evry.presentation.browser.BrowserLayout;
import com.bravebex.evry.presentation.browser.webviewlayout.WebViewLayout;
import com.bravebex.evry.presentation.downloads.DownloadFilesProgressLayout;
import com.bravebex.evry.presentation.downloads.DownloadFilesSuccessLayout;
import com.bravebex.evry.presentation.navigation.flexible.FlexibleNavigationPanel;
import com.bravebex.evry.presentation.resourcebottom.ResourceBottomSectionLayout;
import com.bravebex.evry.presentation.socialpanel.SocialSlidingLayout;
import com.bravebex.evry.presentation.suggestions.SuggestionsEditText;
import com.bravebex.evry.presentation.tutorials.ai.browser.BrowserTutorialLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds one reference per required view. No field changes after construction, and the class cannot
 * be subclassed or built except through bind.
 */
public final class FragmentBrowserBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind passes the same cast object here and to container, so both fields
     * refer to one ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final FloatingActionButton aiChatButton;

    @NonNull
    public final AiPromptsLayout aiPromptsLayout;

    @NonNull
    public final ImageView allowPopupButton;

    @NonNull
    public final ConstraintLayout appBarFindOnPageLayout;

    @NonNull
    public final ConstraintLayout appBarLayout;

    /**
     * Unlike the other fields, this is a nested binding rather than a view. bind finds the child
     * with the badConnectionView ID and passes it to MessageTryAgainBinding.bind, so the included
     * layout's own children are reached through this object.
     */
    @NonNull
    public final MessageTryAgainBinding badConnectionView;

    @NonNull
    public final BrowserLayout browserLayout;

    @NonNull
    public final ImageView closeFindOnPageButton;

    @NonNull
    public final UserMessageLayout congratsLayout;

    @NonNull
    public final TextView counterTabsView;

    @NonNull
    public final ImageView downFindButton;

    @NonNull
    public final FrameLayout downloadFilesContainer;

    @NonNull
    public final DownloadFilesProgressLayout downloadFilesProgressBar;

    @NonNull
    public final DownloadFilesSuccessLayout downloadFilesSuccessBar;

    @NonNull
    public final SearchView findOnPageView;

    @NonNull
    public final FlexibleNavigationPanel flexibleNavigationPanel;

    @NonNull
    public final ResourceBottomSectionLayout footerAdsLayout;

    @NonNull
    public final ConstraintLayout footerContainer;

    @NonNull
    public final FrameLayout fullscreenVideoContainer;

    @NonNull
    public final TextView gameGoalScoreTextView;

    @NonNull
    public final InvestAdviceLayout investAdviceLayout;

    @NonNull
    public final ImageView menuButton;

    @NonNull
    public final ImageView notificationsBadgeView;

    @NonNull
    public final ImageView readerModeButton;

    @NonNull
    public final ImageView refreshButton;

    @NonNull
    public final View separateView;

    @NonNull
    public final SocialSlidingLayout socialSlidingLayout;

    /**
     * Not filled by a child lookup: bind fills it by casting the root view itself. It is therefore
     * the same instance as root, and changes made through either field affect the one view.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final FrameLayout stuckContainer;

    @NonNull
    public final ImageView tabsButton;

    @NonNull
    public final BrowserTutorialLayout tutorialLayout;

    @NonNull
    public final ImageView upFindButton;

    @NonNull
    public final SuggestionsEditText urlView;

    @NonNull
    public final ConstraintLayout urlViewContainer;

    @NonNull
    public final Button viewFullVersionButton;

    @NonNull
    public final WebViewLayout webViewContainer;

    /**
     * Reachable only from bind, which guarantees every argument came from a successful lookup; the
     * constructor itself copies each argument to its field without checks. Its parameter order
     * must match the argument order in the bind call exactly, because several neighbouring
     * parameters share a type, such as the many ImageView and ConstraintLayout parameters, and a
     * swap would still compile.
     */
    private FragmentBrowserBinding(
            @NonNull ConstraintLayout root,
            @NonNull FloatingActionButton aiChatButton,
            @NonNull AiPromptsLayout aiPromptsLayout,
            @NonNull ImageView allowPopupButton,
            @NonNull ConstraintLayout appBarFindOnPageLayout,
            @NonNull ConstraintLayout appBarLayout,
            @NonNull MessageTryAgainBinding badConnectionView,
            @NonNull BrowserLayout browserLayout,
            @NonNull ImageView closeFindOnPageButton,
            @NonNull UserMessageLayout congratsLayout,
            @NonNull TextView counterTabsView,
            @NonNull ImageView downFindButton,
            @NonNull FrameLayout downloadFilesContainer,
            @NonNull DownloadFilesProgressLayout downloadFilesProgressBar,
            @NonNull DownloadFilesSuccessLayout downloadFilesSuccessBar,
            @NonNull SearchView findOnPageView,
            @NonNull FlexibleNavigationPanel flexibleNavigationPanel,
            @NonNull ResourceBottomSectionLayout footerAdsLayout,
            @NonNull ConstraintLayout footerContainer,
            @NonNull FrameLayout fullscreenVideoContainer,
            @NonNull TextView gameGoalScoreTextView,
            @NonNull InvestAdviceLayout investAdviceLayout,
            @NonNull ImageView menuButton,
            @NonNull ImageView notificationsBadgeView,
            @NonNull ImageView readerModeButton,
            @NonNull ImageView refreshButton,
            @NonNull View separateView,
            @NonNull SocialSlidingLayout socialSlidingLayout,
            @NonNull ConstraintLayout container,
            @NonNull FrameLayout stuckContainer,
            @NonNull ImageView tabsButton,
            @NonNull BrowserTutorialLayout tutorialLayout,
            @NonNull ImageView upFindButton,
            @NonNull SuggestionsEditText urlView,
            @NonNull ConstraintLayout urlViewContainer,
            @NonNull Button viewFullVersionButton,
            @NonNull WebViewLayout webViewContainer
    ) {
        this.root = root;
        this.aiChatButton = aiChatButton;
        this.aiPromptsLayout = aiPromptsLayout;
        this.allowPopupButton = allowPopupButton;
        this.appBarFindOnPageLayout = appBarFindOnPageLayout;
        this.appBarLayout = appBarLayout;
        this.badConnectionView = badConnectionView;
        this.browserLayout = browserLayout;
        this.closeFindOnPageButton = closeFindOnPageButton;
        this.congratsLayout = congratsLayout;
        this.counterTabsView = counterTabsView;
        this.downFindButton = downFindButton;
        this.downloadFilesContainer = downloadFilesContainer;
        this.downloadFilesProgressBar = downloadFilesProgressBar;
        this.downloadFilesSuccessBar = downloadFilesSuccessBar;
        this.findOnPageView = findOnPageView;
        this.flexibleNavigationPanel = flexibleNavigationPanel;
        this.footerAdsLayout = footerAdsLayout;
        this.footerContainer = footerContainer;
        this.fullscreenVideoContainer = fullscreenVideoContainer;
        this.gameGoalScoreTextView = gameGoalScoreTextView;
        this.investAdviceLayout = investAdviceLayout;
        this.menuButton = menuButton;
        this.notificationsBadgeView = notificationsBadgeView;
        this.readerModeButton = readerModeButton;
        this.refreshButton = refreshButton;
        this.separateView = separateView;
        this.socialSlidingLayout = socialSlidingLayout;
        this.container = container;
        this.stuckContainer = stuckContainer;
        this.tabsButton = tabsButton;
        this.tutorialLayout = tutorialLayout;
        this.upFindButton = upFindButton;
        this.urlView = urlView;
        this.urlViewContainer = urlViewContainer;
        this.viewFullVersionButton = viewFullVersionButton;
        this.webViewContainer = webViewContainer;
    }

    /**
     * Resolves all required children beneath view and fails fast on the first one that is absent.
     * Each lookup uses ViewBindings.findChildViewById, which searches the view's descendants for
     * the ID and yields null when none matches. The first null exits the labelled block, and the
     * code after the block turns the ID still held in id into a readable error. Control reaches
     * the return inside the block only when every lookup has passed.
     */
    @NonNull
    public static FragmentBrowserBinding bind(@NonNull View view) {

        // Declared outside the labelled block so that, after a break, it still holds the ID of the
        // lookup that failed and the error message can name it.
        int id;
        // The label marks the success path: break missingId jumps past the return straight to the
        // throw below, so the error-building code is not repeated after each lookup.
        missingId: {
            // The ID is assigned to id before each lookup, and this assign-then-search order must
            // be kept for every child; otherwise a failure would report the previous child's name.
            // For example, if the layout lacked the urlView child, id would hold ViewIds.urlView
            // at the break and the message would name that resource.
            id = com.bravebex.evry.ViewIds.aiChatButton;
            FloatingActionButton aiChatButton = ViewBindings.findChildViewById(view, id);
            if (aiChatButton == null) {
                break missingId;
            }

            id = com.bravebex.evry.ViewIds.aiPromptsLayout;
            AiPromptsLayout aiPromptsLayout = ViewBindings.findChildViewById(view, id);
            if (aiPromptsLayout == null) {
                break missingId;
            }

            id = com.bravebex.evry.ViewIds.allowPopupButton;
            ImageView allowPopupButton = ViewBindings.findChildViewById(view, id);
            if (allowPopupButton == null) {
                break missingId;
            }

            id = com.bravebex.evry.ViewIds.appBarFindOnPageLayout;
            ConstraintLayout appBarFindOnPageLayout = ViewBindings.findChildViewById(view, id);
            if (appBarFindOnPageLayout == null) {
                break missingId;
            }

            id = com.bravebex.evry.ViewIds.appBarLayout;
            ConstraintLayout appBarLayout = ViewBindings.findChildViewById(view, id);
            if (appBarLayout == null) {
                break missingId;
            }

            // Only the presence of the included child is checked here. It is looked up as a plain
            // View because its contents are resolved by the nested binding in the next step.
            id = com.bravebex.evry.ViewIds.badConnectionView;
            View badConnectionView = ViewBindings.findChildViewById(view, id);
            if (badConnectionView == null) {
                break missingId;
            }
            // Runs before the remaining lookups of this method, so whatever
            // MessageTryAgainBinding.bind does with the included child happens even if a later
            // lookup here fails.
            MessageTryAgainBinding badConnectionViewBinding = MessageTryAgainBinding.bind(badConnectionView);

            id = com.bravebex.evry.ViewIds.browserLayout;
            BrowserLayout browserLayout = ViewBindings.findChildViewById(view, id);
            if (browserLayout == null) {
                break missingId;
            }

            id = com.bravebex.evry.ViewIds.closeFindOnPageButton;
            ImageView closeFindOnPageButton = ViewBindings.findChildViewById(view, id);
            if (closeFindOnPageButton == null) {
                break missingId;
            }

            id = com.bravebex.evry.ViewIds.congratsLayout;
            UserMessageLayout congratsLayout = ViewBindings.findChildViewById(view, id);
            if (congratsLayout == null) {
                break missingId;
            }

            id = com.bravebex.evry.ViewIds.counterTabsView;
            TextView counterTabsView = ViewBindings.findChildViewById(view, id);
            if (counterTabsView == null) {
                break missingId;
            }

            id = com.bravebex.evry.ViewIds.downFindButton;
            ImageView downFindButton = ViewBindings.findChildViewById(view, id);
            if (downFindButton == null) {
                break missingId;
            }

            id = com.bravebex.evry.ViewIds.downloadFilesContainer;
            FrameLayout downloadFilesContainer = ViewBindings.findChildViewById(view, id);
            if (downloadFilesContainer == null) {
                break missingId;
            }

            id = com.bravebex.evry.ViewIds.downloadFilesProgressBar;
            DownloadFilesProgressLayout downloadFilesProgressBar = ViewBindings.findChildViewById(view, id);
            if (downloadFilesProgressBar == null) {
                break missingId;
            }

            id = com.bravebex.evry.ViewIds.downloadFilesSuccessBar;
            DownloadFilesSuccessLayout downloadFilesSuccessBar = ViewBindings.findChildViewById(view, id);
            if (downloadFilesSuccessBar == null) {
                break missingId;
            }

            id = com.bravebex.evry.ViewIds.findOnPageView;
            SearchView findOnPageView = ViewBindings.findChildViewById(view, id);
            if (findOnPageView == null) {
                break missingId;
            }

            id = com.bravebex.evry.ViewIds.flexibleNavigationPanel;
            FlexibleNavigationPanel flexibleNavigationPanel = ViewBindings.findChildViewById(view, id);
            if (flexibleNavigationPanel == null) {
                break missingId;
            }

            id = com.bravebex.evry.ViewIds.footerAdsLayout;
            ResourceBottomSectionLayout footerAdsLayout = ViewBindings.findChildViewById(view, id);
            if (footerAdsLayout == null) {
                break missingId;
            }

            id = com.bravebex.evry.ViewIds.footerContainer;
            ConstraintLayout footerContainer = ViewBindings.findChildViewById(view, id);
            if (footerContainer == null) {
                break missingId;
            }

            id = com.bravebex.evry.ViewIds.fullscreenVideoContainer;
            FrameLayout fullscreenVideoContainer = ViewBindings.findChildViewById(view, id);
            if (fullscreenVideoContainer == null) {
                break missingId;
            }

            id = com.bravebex.evry.ViewIds.gameGoalScoreTextView;
            TextView gameGoalScoreTextView = ViewBindings.findChildViewById(view, id);
            if (gameGoalScoreTextView == null) {
                break missingId;
            }

            id = com.bravebex.evry.ViewIds.investAdviceLayout;
            InvestAdviceLayout investAdviceLayout = ViewBindings.findChildViewById(view, id);
            if (investAdviceLayout == null) {
                break missingId;
            }

            id = com.bravebex.evry.ViewIds.menuButton;
            ImageView menuButton = ViewBindings.findChildViewById(view, id);
            if (menuButton == null) {
                break missingId;
            }

            id = com.bravebex.evry.ViewIds.notificationsBadgeView;
            ImageView notificationsBadgeView = ViewBindings.findChildViewById(view, id);
            if (notificationsBadgeView == null) {
                break missingId;
            }

            id = com.bravebex.evry.ViewIds.readerModeButton;
            ImageView readerModeButton = ViewBindings.findChildViewById(view, id);
            if (readerModeButton == null) {
                break missingId;
            }

            id = com.bravebex.evry.ViewIds.refreshButton;
            ImageView refreshButton = ViewBindings.findChildViewById(view, id);
            if (refreshButton == null) {
                break missingId;
            }

            id = com.bravebex.evry.ViewIds.separateView;
            View separateView = ViewBindings.findChildViewById(view, id);
            if (separateView == null) {
                break missingId;
            }

            id = com.bravebex.evry.ViewIds.socialSlidingLayout;
            SocialSlidingLayout socialSlidingLayout = ViewBindings.findChildViewById(view, id);
            if (socialSlidingLayout == null) {
                break missingId;
            }

            // The root is cast directly rather than looked up by ID, and this step does not assign
            // id. If the root is not a ConstraintLayout, the result is a ClassCastException from
            // this line, not the missing-view message below.
            ConstraintLayout container = (ConstraintLayout) view;

            id = com.bravebex.evry.ViewIds.stuckContainer;
            FrameLayout stuckContainer = ViewBindings.findChildViewById(view, id);
            if (stuckContainer == null) {
                break missingId;
            }

            id = com.bravebex.evry.ViewIds.tabsButton;
            ImageView tabsButton = ViewBindings.findChildViewById(view, id);
            if (tabsButton == null) {
                break missingId;
            }

            id = com.bravebex.evry.ViewIds.tutorialLayout;
            BrowserTutorialLayout tutorialLayout = ViewBindings.findChildViewById(view, id);
            if (tutorialLayout == null) {
                break missingId;
            }

            id = com.bravebex.evry.ViewIds.upFindButton;
            ImageView upFindButton = ViewBindings.findChildViewById(view, id);
            if (upFindButton == null) {
                break missingId;
            }

            id = com.bravebex.evry.ViewIds.urlView;
            SuggestionsEditText urlView = ViewBindings.findChildViewById(view, id);
            if (urlView == null) {
                break missingId;
            }

            id = com.bravebex.evry.ViewIds.urlViewContainer;
            ConstraintLayout urlViewContainer = ViewBindings.findChildViewById(view, id);
            if (urlViewContainer == null) {
                break missingId;
            }

            id = com.bravebex.evry.ViewIds.viewFullVersionButton;
            Button viewFullVersionButton = ViewBindings.findChildViewById(view, id);
            if (viewFullVersionButton == null) {
                break missingId;
            }

            id = com.bravebex.evry.ViewIds.webViewContainer;
            WebViewLayout webViewContainer = ViewBindings.findChildViewById(view, id);
            if (webViewContainer == null) {
                break missingId;
            }

            // Reached only after every lookup returned non-null, so every @NonNull field of the
            // new binding is filled. container is passed twice, once as the root and once for the
            // container field.
            return new FragmentBrowserBinding(container, aiChatButton, aiPromptsLayout,
                    allowPopupButton, appBarFindOnPageLayout, appBarLayout, badConnectionViewBinding,
                    browserLayout, closeFindOnPageButton, congratsLayout, counterTabsView, downFindButton,
                    downloadFilesContainer, downloadFilesProgressBar, downloadFilesSuccessBar,
                    findOnPageView, flexibleNavigationPanel, footerAdsLayout, footerContainer,
                    fullscreenVideoContainer, gameGoalScoreTextView, investAdviceLayout, menuButton,
                    notificationsBadgeView, readerModeButton, refreshButton, separateView,
                    socialSlidingLayout, container, stuckContainer, tabsButton, tutorialLayout,
                    upFindButton, urlView, urlViewContainer, viewFullVersionButton, webViewContainer);
        }
        // Reached only through a break. getResourceName turns the numeric ID into its resource
        // name, in Android's package:type/entry form, so the message identifies which child the
        // layout lacks instead of showing a bare number.
        String missingId = view.getResources().getResourceName(id);
        // Thrown as a NullPointerException carrying that name, so bind reports only the first
        // missing child; once one is absent, later children are never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent and without attaching, which leaves the caller to add getRoot to a
     * container.
     */
    @NonNull
    public static FragmentBrowserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates fragment_browser and binds it. The parent may be null only when attachToParent is
     * false, because the attach step calls parent.addView directly.
     */
    @NonNull
    public static FragmentBrowserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, even when attachToParent is true. Passing parent
        // still lets the inflater create layout parameters that suit that parent. Attaching
        // separately below keeps view as the inflated layout's own root, which bind needs, rather
        // than the parent that inflate would otherwise return.
        View view = inflater.inflate(com.bravebex.evry.LayoutIds.fragment_browser, parent, false);
        // addView appends the view as the parent's last child. This happens before bind runs, so
        // if bind throws, the view stays added to parent.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Returns the view that bind received. Through inflate, that is the inflated layout root, not
     * the parent it may have been attached to.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
