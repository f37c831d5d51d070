/*
 * Declares CropImageListener, an interface that has no members.
 */
package com.bravebex.evry.presentation.profile.editprofile.avatar.cropimage.view

interface CropImageListener
