/*
 * Marker interface that gives activity views the MessageView contract and adds no members of its
 * own.
 */
package com.bravebex.evry.activities

import com.bravebex.evry.presentation.base.MessageView

interface ActivityView : MessageView
