/*
 * Interstitial contract: load ends in onLoaded or onFailed, and show, called after onLoaded, leads
 * to onShown and then onClosed.
 */
package com.unity3d.mediation.mediationadapter.ad.interstitial

import com.unity3d.mediation.mediationadapter.errors.AdapterLoadError

interface IMediationInterstitialAdapter {
    fun load(adapterParams: Map<String, String>, listener: IMediationInterstitialListener)
    fun show()
}

interface IMediationInterstitialListener {
    fun onLoaded()
    fun onFailed(adapterLoadError: AdapterLoadError, message: String)
    fun onShown()
    fun onClosed()
}
