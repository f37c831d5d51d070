/*
 * Models the entries of a resource's bottom bar as a closed set of three item kinds, each holding
 * a string id, two drawable ids and a mutable isActive flag. The title getter comes from
 * BottomItem itself, while the icon and background getters come through ResourceItemStyle, so
 * every kind answers all three. The companion factories build the ready-made presets, and every
 * preset starts inactive.
 */
package com.bravebex.evry.presentation.resourcebottom

import com.bravebex.evry.R

sealed class BottomItem : ResourceItemStyle {
    abstract fun getTitleRes(): Int

    /**
     * As a data class, equality covers all four fields, so two items from the same factory compare
     * equal until one of them has isActive changed.
     */
    data class CommentItem(
        private var titleRes: Int,
        var isActive: Boolean,
        private var iconRes: Int,
        private var backgroundRes: Int
    ) : BottomItem() {
        override fun getIconRes(): Int {
            return iconRes
        }

        override fun getBackgroundRes(): Int {
            return backgroundRes
        }

        override fun getTitleRes(): Int {
            return titleRes
        }
    }

    data class ShareItem(
        private var titleRes: Int,
        var isActive: Boolean,
        private var iconRes: Int,
        private var backgroundRes: Int
    ) : BottomItem() {
        override fun getIconRes(): Int {
            return iconRes
        }

        override fun getBackgroundRes(): Int {
            return backgroundRes
        }

        override fun getTitleRes(): Int {
            return titleRes
        }
    }

    /**
     * The Facebook and copy-link presets both use this type, and only their resource ids tell them
     * apart.
     */
    data class SocialShareItem(
        private var titleRes: Int,
        var isActive: Boolean,
        private var iconRes: Int,
        private var backgroundRes: Int
    ) : BottomItem() {
        override fun getTitleRes(): Int {
            return titleRes
        }

        override fun getIconRes(): Int {
            return iconRes
        }

        override fun getBackgroundRes(): Int {
            return backgroundRes
        }
    }

    /**
     * Each call builds a new instance, so changing isActive on one item never affects another.
     */
    companion object {
        fun createCommentItem(): CommentItem {
            return CommentItem(
                R.string.manage_resource_item_comment, false,
                R.drawable.ic_social_comment, R.drawable.ic_social_round
            )
        }

        fun createOtherShareItem(): ShareItem {
            return ShareItem(
                R.string.flat_other_share_item_title, false,
                R.drawable.ic_social_share, R.drawable.background_social_share
            )
        }

        fun createFacebookShareItem(): SocialShareItem {
            return SocialShareItem(
                R.string.flat_share, false,
                R.drawable.ic_facebook,
                R.drawable.background_social_facebook_share
            )
        }

        fun createCopyLinkItem(): SocialShareItem {
            return SocialShareItem(
                R.string.flat_social_bar_share_menu_copy_link_item, false,
                R.drawable.ic_copy_link_white,
                R.drawable.background_copy_link_item
            )
        }
    }
}
