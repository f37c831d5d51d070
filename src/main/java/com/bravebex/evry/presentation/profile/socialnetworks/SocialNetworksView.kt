/*
 * Declares the social networks screen's view contract, adding nothing beyond MessageView.
 */
package com.bravebex.evry.presentation.profile.socialnetworks

import com.bravebex.evry.presentation.base.MessageView

interface SocialNetworksView : MessageView
