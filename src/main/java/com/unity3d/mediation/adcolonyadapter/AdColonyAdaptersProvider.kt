/*
 * Supplies the mediation layer with what it needs for the AdColony network: a fixed network
 * identifier, the running AdColony SDK version, the adapter's own version string, and adapter
 * objects for initialization, interstitial, rewarded and banner ads.
 */
package com.unity3d.mediation.adcolonyadapter

import com.adcolony.sdk.AdColony
import com.unity3d.mediation.mediationadapter.AdNetwork
import com.unity3d.mediation.mediationadapter.IMediationInitializationAdapter
import com.unity3d.mediation.mediationadapter.MediationAdaptersProvider
import com.unity3d.mediation.mediationadapter.ad.banner.IMediationBannerAdapter
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialAdapter
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedAdapter

class AdColonyAdaptersProvider: MediationAdaptersProvider() {

    companion object {
        val adNetwork = AdNetwork.ADCOLONY
        private const val adapterVersion = "0.5.0"
    }

    override fun getAdNetwork(): AdNetwork {
        return adNetwork
    }

    override fun getAdNetworkSdkVersion(): String {
        return AdColony.getSDKVersion()
    }

    /**
     * Each of the four adapter getters builds a new instance on every call. Callers that need to
     * keep adapter state must hold on to the returned object rather than call the getter again.
     */
    override fun getInitializationAdapter(): IMediationInitializationAdapter {
        return AdColonyInitializationAdapter()
    }

    override fun getInterstitialAdAdapter(): IMediationInterstitialAdapter {
        return InterstitialAdapter()
    }

    override fun getRewardAdAdapter(): IMediationRewardedAdapter {
        return RewardedAdapter()
    }

    override fun getBannerAdAdapter(): IMediationBannerAdapter {
        return BannerAdapter()
    }

    override fun getAdapterVersion(): String {
        return adapterVersion
    }
}
