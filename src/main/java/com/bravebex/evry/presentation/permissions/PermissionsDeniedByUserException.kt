/*
 * Signals that the user refused a permission request, so handlers can tell it apart from other
 * errors.
 */
package com.bravebex.evry.presentation.permissions

class PermissionsDeniedByUserException : Exception()
