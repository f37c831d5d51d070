package ads

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Bound once for the app, so every interactor sees the SDK start that MainAppPresenter reports.
 */
class AdsMediationLocalDataSource {
    private val initialized = BehaviorSubject.createDefault(false)

    fun setInitialized() = initialized.onNext(true)

    fun observeInitialized(): Observable<Boolean> = initialized
}
