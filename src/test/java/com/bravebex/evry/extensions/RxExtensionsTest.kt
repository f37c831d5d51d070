/*
 * Checks the withDefaults and fromAction Rx helpers. withDefaults should run work on the
 * provider's io scheduler, deliver results on its main scheduler and pass errors through, and
 * fromAction should run its action when subscribed. The schedulers are single-thread executors
 * whose threads carry fixed names, so each assertion can tell where code ran from
 * Thread.currentThread().name. The tests wait with awaitDone for up to five seconds because values
 * and errors arrive on those other threads.
 */
package com.bravebex.evry.extensions

import android.app.Application
import app.core.scheduling.SchedulerProvider
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

// Robolectric supplies android.util.Log, which withDefaults logs errors to.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RxExtensionsTest {

    /**
     * The thread factory gives its one thread the given name, so that name identifies this
     * scheduler.
     */
    private fun named(name: String): Scheduler =
        Schedulers.from(Executors.newSingleThreadExecutor { Thread(it, name) })

    /**
     * computation and io share one scheduler, so both report "test-io", while main is a separate
     * thread.
     */
    private val schedulers = object : SchedulerProvider {
        private val main = named("test-main")
        private val io = named("test-io")
        override fun mainThread() = main
        override fun computation() = io
        override fun io() = io
    }

    @Test
    fun withDefaultsWorksOnIoAndDeliversOnMainThread() {
        // The callable records where the work ran and the map records where the result arrived.
        // The expected pair (io, then main) shows that withDefaults subscribes on io and observes
        // on main.
        val threads = Single.fromCallable { Thread.currentThread().name }
            .withDefaults(schedulers)
            .map { listOf(it, Thread.currentThread().name) }
            .test().awaitDone(5, TimeUnit.SECONDS)
        threads.assertValue(listOf("test-io", "test-main"))

        // The map runs after withDefaults, so both items report the main thread.
        Observable.just(1, 2).withDefaults(schedulers).map { Thread.currentThread().name }
            .test().awaitDone(5, TimeUnit.SECONDS).assertValues("test-main", "test-main")
    }

    @Test
    fun withDefaultsPassesErrorsOnToTheSubscriber() {
        val error = IllegalStateException("boom")
        // assertError with an instance compares against that exact exception, so the error must
        // arrive unwrapped.
        Completable.error(error).withDefaults(schedulers)
            .test().awaitDone(5, TimeUnit.SECONDS).assertError(error)
        Single.error<Int>(error).withDefaults(schedulers)
            .test().awaitDone(5, TimeUnit.SECONDS).assertError(error)
    }

    @Test
    fun fromActionCompletesOrFailsWithTheActionsException() {
        var runs = 0
        // assertComplete runs right after test() with no wait, so the action finished during
        // subscription.
        fromAction { runs++ }.test().assertComplete()
        assertEquals(1, runs)
        // A thrown exception becomes onError with the same type instead of escaping the call.
        fromAction { throw IllegalArgumentException("bad") }.test().assertError(IllegalArgumentException::class.java)
    }
}
