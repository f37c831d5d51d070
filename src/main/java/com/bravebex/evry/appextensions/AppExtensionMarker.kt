/*
 * Subtype of AppExtensionItem that adds no members of its own.
 */
package com.bravebex.evry.appextensions

interface AppExtensionMarker : AppExtensionItem
