/*
 * Requests an AdColony interstitial for the zone in adapterParams and relays the SDK callbacks to
 * the mediation listener. A fill stores the ad and reports loaded, no fill reports NO_FILL, and
 * open and close report shown and closed. show plays only the ad stored by the last filled
 * request, so it needs a successful load first. The class is open so the rewarded adapter can
 * reuse this flow.
 */
package com.unity3d.mediation.adcolonyadapter

import com.adcolony.sdk.AdColony
import com.adcolony.sdk.AdColonyInterstitial
import com.adcolony.sdk.AdColonyInterstitialListener
import com.adcolony.sdk.AdColonyZone
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialAdapter
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialListener
import com.unity3d.mediation.mediationadapter.errors.AdapterLoadError

open class InterstitialAdapter: IMediationInterstitialAdapter {
    /**
     * Null until a request fills; each later fill replaces it.
     */
    private var adColonyInterstitial: AdColonyInterstitial? = null

    override fun load(adapterParams: Map<String, String>, listener: IMediationInterstitialListener) {
        // This one listener object also gets the ad's open and close events, so the listener
        // passed to load hears shown and closed when this ad plays.
        AdColony.requestInterstitial(adapterParams["zoneId"] ?: "", object : AdColonyInterstitialListener() {
            override fun onRequestFilled(ad: AdColonyInterstitial) {
                adColonyInterstitial = ad
                listener.onLoaded()
            }

            override fun onRequestNotFilled(zone: AdColonyZone) {
                listener.onFailed(AdapterLoadError.NO_FILL, "No fill.")
            }

            override fun onOpened(ad: AdColonyInterstitial) {
                listener.onShown()
            }

            override fun onClosed(ad: AdColonyInterstitial) {
                listener.onClosed()
            }
        })
    }

    override fun show() {
        // Does nothing while no request has filled.
        adColonyInterstitial?.show()
    }
}
