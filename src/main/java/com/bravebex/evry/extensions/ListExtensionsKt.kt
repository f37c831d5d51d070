package com.bravebex.evry.extensions

fun <T> T.prepend(elements: Collection<T>): List<T> {
    // The capacity fits the head plus all elements, so the list does not grow while filling.
    val list = ArrayList<T>(elements.size + 1)
    list.add(this)
    list.addAll(elements)
    return list
}

fun <E> List<E>.safeSubList(start: Int, end: Int): List<E> = when {
    start < 0 -> emptyList()
    start >= end -> emptyList()
    start >= this.size -> emptyList()
    else -> this.subList(start, minOf(this.size, end))
}

/**
 * A list index as a page position: the -1 of an item that is not in the list becomes the first
 * position, 0.
 */
fun Int.toPosition(): Int = coerceAtLeast(0)
