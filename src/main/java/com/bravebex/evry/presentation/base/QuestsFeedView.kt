/*
 * Adds no members to MessageView; it only gives that contract its own type.
 */
package com.bravebex.evry.presentation.base

interface QuestsFeedView : MessageView
