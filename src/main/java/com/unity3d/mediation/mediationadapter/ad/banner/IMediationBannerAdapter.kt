/*
 * Banner contract: load with a size in dp, then place the view from getView, and call destroy to
 * tear it down. The listener hears loaded, failure, impression and click.
 */
package com.unity3d.mediation.mediationadapter.ad.banner

import android.view.View
import com.unity3d.mediation.mediationadapter.errors.AdapterLoadError

interface IMediationBannerAdapter {
    fun load(adapterParams: Map<String, String>, widthDp: Int, heightDp: Int, listener: IMediationBannerListener)
    fun getView(): View
    fun destroy()
}

interface IMediationBannerListener {
    fun onLoaded()
    fun onImpression()
    fun onFailed(adapterLoadError: AdapterLoadError, message: String)
    fun onClicked()
}
