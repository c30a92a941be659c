package com.unity3d.mediation.adcolonyadapter

import com.adcolony.sdk.AdColony
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedAdapter
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedListener

class RewardedAdapter: InterstitialAdapter(), IMediationRewardedAdapter {
    override fun load(adapterParams: Map<String, String>, listener: IMediationRewardedListener) {
        val zoneId = adapterParams["zoneId"] ?: ""
        // The reward listener is global to the SDK, so only rewards of this ad's zone are reported.
        AdColony.setRewardListener { reward ->
            if (reward.zoneID == zoneId) {
                listener.onUserRewarded()
            }
        }
        // Each load replaces the SDK-wide reward listener, so only the most recently loaded
        // rewarded adapter reports rewards.
        super.load(adapterParams, listener)
    }
}
