package result

/**
 * Outcome of a chat call: the value it produced, still loading, or the error that ended it.
 * Callers read the value as `value` or `data` and the error as `error` or `throwable`.
 */
sealed class Result2<out T> {
    data class Success<out T>(val value: T) : Result2<T>() {
        val data: T get() = value
    }

    class Loading<out T> : Result2<T>()

    data class Failure<out T>(val error: Throwable) : Result2<T>() {
        val throwable: Throwable get() = error
    }

    /** A success's value transformed; a failure or a result still loading is passed on as it is. */
    inline fun <R> map(transform: (T) -> R): Result2<R> = when (this) {
        is Success -> Success(transform(value))
        is Failure -> Failure(error)
        is Loading -> Loading()
    }
}

fun <T> success(value: T): Result2<T> = Result2.Success(value)

fun <T> failure(error: Throwable): Result2<T> = Result2.Failure(error)

fun <T> T.toSuccess(): Result2<T> = success(this)

fun <T> Throwable.toFailure(): Result2<T> = failure(this)

fun <T> Result2<T>.getOrNull(): T? = (this as? Result2.Success)?.value

/** The value of a success; a failure throws its error, and a result still loading throws too. */
fun <T> Result2<T>.orThrow(): T = when (this) {
    is Result2.Success -> value
    is Result2.Failure -> throw error
    is Result2.Loading -> throw IllegalStateException("Result is still loading")
}

fun <T> T.toResult(): Result2<T> = success(this)
