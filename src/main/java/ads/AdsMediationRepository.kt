/*
 * Passes the SDK-initialized flag to the local data source and native-ad loading and release to
 * the remote one, adding no logic of its own.
 */
package ads

import com.bravebex.evry.model.data.Offer
import io.reactivex.Observable

class AdsMediationRepository(
    private val localDataSource: AdsMediationLocalDataSource,
    private val remoteDataSource: AdsMediationRemoteDataSource
) {
    fun setInitialized() = localDataSource.setInitialized()

    fun observeInitialized(): Observable<Boolean> = localDataSource.observeInitialized()

    fun loadNativeAd(offer: Offer, onAdLoaded: (NativeAdWrapper) -> Unit) =
        remoteDataSource.loadNativeAd(offer, onAdLoaded)

    fun release() = remoteDataSource.release()
}
