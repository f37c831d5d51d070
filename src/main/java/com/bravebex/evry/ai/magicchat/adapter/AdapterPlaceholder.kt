/*
 * Declares an empty class with no members, fields or behavior.
 */
package com.bravebex.evry.ai.magicchat.adapter

class AdapterPlaceholder
