/*
 * Adapts the mediation banner interface to an AdColony banner wrapper. load turns the dp width and
 * height into an AdColonyAdSize and passes the zone id, while getView and destroy forward to the
 * same wrapper.
 */
package com.unity3d.mediation.adcolonyadapter

import android.view.View
import com.adcolony.sdk.AdColonyAdSize
import com.unity3d.mediation.adcolonyadapter.adcolony.AdColonyBannerAd
import com.unity3d.mediation.mediationadapter.ad.banner.IMediationBannerAdapter
import com.unity3d.mediation.mediationadapter.ad.banner.IMediationBannerListener

class BannerAdapter: IMediationBannerAdapter {
    /**
     * Created once per adapter, so every load, getView and destroy call goes to this one instance.
     */
    private val adColonyBannerAd = AdColonyBannerAd()

    override fun load(adapterParams: Map<String, String>, widthDp: Int, heightDp: Int, listener: IMediationBannerListener) {
        // A missing zoneId becomes an empty string instead of failing here.
        adColonyBannerAd.load(adapterParams["zoneId"] ?: "", AdColonyAdSize(widthDp, heightDp), listener)
    }

    override fun getView(): View {
        return adColonyBannerAd.getView()
    }

    override fun destroy() {
        adColonyBannerAd.destroy()
    }
}
