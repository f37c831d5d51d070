/*
 * Maps any error to an already-completed Completable, so the error is dropped.
 */
package com.bravebex.evry.interactions.offers

import io.reactivex.Completable
import io.reactivex.CompletableSource

internal val UpdateOfferStateErrorHandler : (Throwable) -> CompletableSource = { Completable.complete() }
