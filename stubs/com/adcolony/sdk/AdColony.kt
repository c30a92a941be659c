// Stand-in for the AdColony SDK and its ad service, which no registry here serves.
package com.adcolony.sdk

import android.content.Context
import android.view.View
import android.view.ViewGroup

object AdColony {
    private lateinit var context: Context
    private var zones = emptySet<String>()
    internal var rewardListener: AdColonyRewardListener? = null

    fun getSDKVersion() = "1.0.0-stand-in"

    fun configure(context: Context, appId: String, vararg zoneIds: String): Boolean {
        if (appId.isEmpty()) {
            return false
        }
        this.context = context
        zones = zoneIds.toSet()
        return true
    }

    /**
     * This stub answers requests at once and fills exactly the configured zones, while the
     * AdColony SDK fetches ads over the network and calls back later.
     */
    fun requestAdView(zoneId: String, listener: AdColonyAdViewListener, size: AdColonyAdSize) {
        if (zoneId in zones) {
            listener.onRequestFilled(AdColonyAdView(context, listener, size))
        } else {
            listener.onRequestNotFilled(AdColonyZone(zoneId))
        }
    }

    fun requestInterstitial(zoneId: String, listener: AdColonyInterstitialListener) {
        if (zoneId in zones) {
            listener.onRequestFilled(AdColonyInterstitial(zoneId, listener))
        } else {
            listener.onRequestNotFilled(AdColonyZone(zoneId))
        }
    }

    fun setRewardListener(listener: AdColonyRewardListener) {
        rewardListener = listener
    }
}

class AdColonyAdSize(val width: Int, val height: Int)

class AdColonyZone(val zoneID: String)

class AdColonyReward(val zoneID: String)

fun interface AdColonyRewardListener {
    fun onReward(reward: AdColonyReward)
}

class AdColonyAdView internal constructor(context: Context, listener: AdColonyAdViewListener, size: AdColonyAdSize): View(context) {
    init {
        val density = resources.displayMetrics.density
        layoutParams = ViewGroup.LayoutParams((size.width * density).toInt(), (size.height * density).toInt())
        setOnClickListener { listener.onClicked(this) }
    }

    fun destroy() {
        (parent as? ViewGroup)?.removeView(this)
    }
}

abstract class AdColonyAdViewListener {
    abstract fun onRequestFilled(ad: AdColonyAdView)

    open fun onRequestNotFilled(zone: AdColonyZone) {}

    open fun onClicked(ad: AdColonyAdView) {}
}

class AdColonyInterstitial internal constructor(val zoneID: String, private val listener: AdColonyInterstitialListener) {
    /**
     * This stub fires open, reward and close at once; the SDK fires them as the ad is displayed
     * and dismissed.
     */
    fun show() {
        listener.onOpened(this)
        AdColony.rewardListener?.onReward(AdColonyReward(zoneID))
        listener.onClosed(this)
    }
}

abstract class AdColonyInterstitialListener {
    abstract fun onRequestFilled(ad: AdColonyInterstitial)

    open fun onRequestNotFilled(zone: AdColonyZone) {}

    open fun onOpened(ad: AdColonyInterstitial) {}

    open fun onClosed(ad: AdColonyInterstitial) {}
}
