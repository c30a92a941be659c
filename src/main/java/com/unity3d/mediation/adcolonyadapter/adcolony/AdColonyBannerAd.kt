/*
 * Loads an AdColony banner view for a zone and passes fill, no-fill, click and impression events
 * to a mediation banner listener. On a fill, a one-shot global-layout listener is put on the new
 * view so that its first layout pass reports an impression. The pending listener from an earlier
 * fill is kept in an atomic reference and is taken off the previous view first. getView and
 * destroy act on the view stored by the latest fill.
 */
package com.unity3d.mediation.adcolonyadapter.adcolony

import android.view.ViewTreeObserver
import com.adcolony.sdk.AdColony
import com.adcolony.sdk.AdColonyAdSize
import com.adcolony.sdk.AdColonyAdView
import com.adcolony.sdk.AdColonyAdViewListener
import com.adcolony.sdk.AdColonyZone
import com.unity3d.mediation.mediationadapter.ad.banner.IMediationBannerListener
import com.unity3d.mediation.mediationadapter.errors.AdapterLoadError
import java.util.concurrent.atomic.AtomicReference

open class AdColonyBannerAd: IAdColonyBannerAd {
    /**
     * Set only in onRequestFilled. Calling getView or destroy before any filled request throws
     * UninitializedPropertyAccessException, as Kotlin does for an unset lateinit property.
     */
    private lateinit var adColonyAdView: AdColonyAdView

    /**
     * Holds the impression listener added by the most recent fill, or null before the first fill.
     * It is not cleared when that listener fires and removes itself.
     */
    private val onGlobalLayoutListenerRef = AtomicReference<ViewTreeObserver.OnGlobalLayoutListener>(null)

    override fun load(zoneId: String, adSize: AdColonyAdSize, listener: IMediationBannerListener) {
        AdColony.requestAdView(zoneId,
            object : AdColonyAdViewListener() {
                override fun onRequestFilled(ad: AdColonyAdView) {
                    // Registered before adColonyAdView changes, so a stale listener leaves the earlier view.
                    fireImpression(ad)
                    adColonyAdView = ad

                    listener.onLoaded()
                }

                private fun fireImpression(ad: AdColonyAdView) {
                    val onGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            // Removing itself first means the impression is reported once per
                            // loaded view, although global layout runs on every layout pass.
                            ad.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            listener.onImpression()
                        }
                    }
                    val oldListener =
                        onGlobalLayoutListenerRef.getAndSet(onGlobalLayoutListener)

                    // On the first fill there is no old listener, so the still-uninitialized
                    // adColonyAdView is never read here.
                    if (oldListener != null) {
                        adColonyAdView.viewTreeObserver.removeOnGlobalLayoutListener(oldListener)
                    }

                    ad.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
                }

                override fun onRequestNotFilled(zone: AdColonyZone) {
                    listener.onFailed(AdapterLoadError.NO_FILL, "No fill.")
                }

                override fun onClicked(ad: AdColonyAdView) {
                    listener.onClicked()
                }
            }, adSize)
    }

    override fun getView(): AdColonyAdView {
        return adColonyAdView
    }

    override fun destroy() {
        adColonyAdView.destroy()
    }
}
