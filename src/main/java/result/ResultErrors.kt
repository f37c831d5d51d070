package result

/**
 * The result as its caller types it: a failure passes its error on unchanged, a success its value.
 */
fun <T> Result2<T>.errorAs(): Result2<T> = this
