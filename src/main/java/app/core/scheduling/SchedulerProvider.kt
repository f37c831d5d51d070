package app.core.scheduling

import io.reactivex.Scheduler

/**
 * Provides the Rx schedulers for main-thread, computation and I/O work.
 */
interface SchedulerProvider {

    /**
     * Views may only be updated from this scheduler.
     */
    fun mainThread(): Scheduler

    fun computation(): Scheduler

    fun io(): Scheduler

}
