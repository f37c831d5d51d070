/*
 * Offers three ways to open the comment input fragment. Each public companion factory wraps a
 * different CommentInputFragment.newInstance call in a lambda and returns a new screen. The
 * constructor takes any creator and holds no arguments of its own, so the chosen factory alone
 * decides which values reach the fragment. All three variants share the name CommentInputFragment.
 */
package com.bravebex.evry.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.screens.Creator
import app.screens.FragmentScreen
import com.bravebex.evry.presentation.comments.commentinput.CommentInputFragment

class CommentInputScreen(fragmentCreator: Creator<FragmentFactory, Fragment>) :
    FragmentScreen("CommentInputFragment", fragmentCreator) {

    companion object {
        /**
         * Editing variant: passes commentId, title and text plus the spaces flag, six arguments in
         * all.
         */
        private fun createCommentInputWithCommentFragment(
            resultCode: String,
            resourceId: String,
            commentId: String,
            title: String,
            text: String,
            isOpenedFromSpacesScreen: Boolean,
            factory: FragmentFactory
        ): Fragment {
            return CommentInputFragment.newInstance(
                resultCode,
                resourceId,
                commentId,
                title,
                text,
                isOpenedFromSpacesScreen
            )
        }

        /**
         * Four-argument call with no commentId and no spaces flag; which newInstance overload runs
         * is fixed at compile time by the argument count and types.
         */
        private fun createCommentInputWithTextFragment(
            resultCode: String,
            resourceId: String,
            title: String,
            text: String,
            factory: FragmentFactory
        ): Fragment {
            return CommentInputFragment.newInstance(
                resultCode,
                resourceId,
                title,
                text
            )
        }

        /**
         * The parameter named boolean receives isOpenedFromSpacesScreen from createSimpleInput.
         */
        private fun createCommentInputFragment(
            resultCode: String,
            resourceId: String,
            boolean: Boolean,
            factory: FragmentFactory
        ): Fragment {
            return CommentInputFragment.newInstance(resultCode, resourceId, boolean)
        }

        fun createSimpleInput(
            resultCode: String,
            resourceId: String,
            isOpenedFromSpacesScreen: Boolean
        ): CommentInputScreen {
            // Trailing-lambda syntax passes the creator as the constructor's only argument.
            return CommentInputScreen { factory ->
                createCommentInputFragment(
                    resultCode,
                    resourceId,
                    isOpenedFromSpacesScreen,
                    factory
                )
            }
        }

        fun createCommentInput(
            resultCode: String,
            resourceId: String,
            commentId: String,
            title: String,
            text: String,
            isOpenedFromSpacesScreen: Boolean
        ): CommentInputScreen {
            return CommentInputScreen { factory ->
                createCommentInputWithCommentFragment(
                    resultCode,
                    resourceId,
                    commentId,
                    title,
                    text,
                    isOpenedFromSpacesScreen,
                    factory
                )
            }
        }

        /**
         * Unlike the other two factories, this one takes no spaces flag at all.
         */
        fun createTextInput(
            resultCode: String,
            resourceId: String,
            title: String,
            text: String,
        ): CommentInputScreen {
            return CommentInputScreen { factory ->
                createCommentInputWithTextFragment(
                    resultCode,
                    resourceId,
                    title,
                    text,
                    factory
                )
            }
        }
    }
}
