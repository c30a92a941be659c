/*
 * Declares the contract a network plugin fulfils. A provider names its network and versions and
 * hands out one adapter per ad format. The initialization adapter reports the SDK setup result
 * through a listener, either as success or as a failure message.
 */
package com.unity3d.mediation.mediationadapter

import android.content.Context
import com.unity3d.mediation.mediationadapter.ad.banner.IMediationBannerAdapter
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialAdapter
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedAdapter

abstract class MediationAdaptersProvider {
    abstract fun getAdNetwork(): AdNetwork
    abstract fun getAdNetworkSdkVersion(): String
    abstract fun getInitializationAdapter(): IMediationInitializationAdapter
    abstract fun getInterstitialAdAdapter(): IMediationInterstitialAdapter
    abstract fun getRewardAdAdapter(): IMediationRewardedAdapter
    abstract fun getBannerAdAdapter(): IMediationBannerAdapter
    abstract fun getAdapterVersion(): String
}

/**
 * Only one network value exists; each new plugin needs its own entry here.
 */
enum class AdNetwork { ADCOLONY }

interface IMediationInitializationAdapter {
    fun initialize(context: Context, adapterParams: Map<String, String>, listener: IMediationInitializationListener)
}

/**
 * onFailed carries a readable reason; the AdColony adapter passes a fixed sentence.
 */
interface IMediationInitializationListener {
    fun onInitialized()
    fun onFailed(message: String)
}
