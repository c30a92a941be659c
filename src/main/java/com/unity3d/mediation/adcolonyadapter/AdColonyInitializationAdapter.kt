/*
 * Configures the AdColony SDK from string adapter parameters and reports the boolean result to the
 * listener, either as success or as a fixed failure message.
 */
package com.unity3d.mediation.adcolonyadapter

import android.content.Context
import com.adcolony.sdk.AdColony
import com.unity3d.mediation.mediationadapter.IMediationInitializationAdapter
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener

class AdColonyInitializationAdapter: IMediationInitializationAdapter {
    override fun initialize(context: Context, adapterParams: Map<String, String>, listener: IMediationInitializationListener) {
        val appId = adapterParams["appId"] ?: ""
        // A list such as "a,b" becomes ["a", "b"]. A missing key gives an array holding one empty
        // string, not an empty array.
        val zoneIds = (adapterParams["zoneIds"] ?: "").split(",").toTypedArray()
        if (AdColony.configure(context, appId, *zoneIds)) {
            listener.onInitialized()
        } else {
            listener.onFailed("AdColony could not be configured.")
        }
    }
}
