/*
 * Rewarded ads share the interstitial lifecycle. Their listener extends the interstitial listener
 * and adds onUserRewarded.
 */
package com.unity3d.mediation.mediationadapter.ad.rewarded

import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialListener

interface IMediationRewardedAdapter {
    fun load(adapterParams: Map<String, String>, listener: IMediationRewardedListener)
    fun show()
}

interface IMediationRewardedListener: IMediationInterstitialListener {
    fun onUserRewarded()
}
