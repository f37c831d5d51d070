/*
 * A marker interface with no members; implementing it adds no behaviour.
 */
package com.bravebex.evry.presentation.base

interface ResourcesAware
