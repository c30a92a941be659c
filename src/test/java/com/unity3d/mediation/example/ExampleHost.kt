/*
 * Runs one pass of every adapter as a Robolectric test and prints each listener event, giving the
 * exact output that AdColonyAdaptersProviderTest compares. It prints device info and versions,
 * initializes three zones, then runs a banner, an interstitial and a rewarded ad. Last, it
 * requests a banner in an unconfigured zone to produce a failure. PrintingListener both prints
 * each event, prefixed with its name, and keeps it for assertions.
 */
package com.unity3d.mediation.example

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import com.unity3d.mediation.adcolonyadapter.AdColonyAdaptersProvider
import com.unity3d.mediation.deviceinfo.AndroidDeviceInfo
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener
import com.unity3d.mediation.mediationadapter.ad.banner.IMediationBannerListener
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedListener
import com.unity3d.mediation.mediationadapter.errors.AdapterLoadError
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExampleHost {
    @Test
    fun run() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // First printed line; the provider test drops it because it depends on the device.
        println(AndroidDeviceInfo(activity).deviceInfo)
        val provider = AdColonyAdaptersProvider()
        println("${provider.getAdNetwork()} adapter ${provider.getAdapterVersion()}, SDK ${provider.getAdNetworkSdkVersion()}")
        // Only these three zones fill; the final request in zone "other" relies on that to fail.
        provider.getInitializationAdapter().initialize(activity,
            mapOf("appId" to "example", "zoneIds" to "banner,interstitial,rewarded"), PrintingListener("initialization"))

        val banner = provider.getBannerAdAdapter()
        banner.load(mapOf("zoneId" to "banner"), 320, 50, PrintingListener("banner"))
        // Attaching the view before the looper is drained lets layout run; the expected output has
        // the impression right after the load.
        activity.setContentView(FrameLayout(activity).apply { addView(banner.getView()) })
        shadowOf(Looper.getMainLooper()).idle()
        // performClick is expected to print banner: clicked.
        banner.getView().performClick()
        banner.destroy()
        // apply returns the adapter itself, so show is chained straight after load.
        provider.getInterstitialAdAdapter().apply { load(mapOf("zoneId" to "interstitial"), PrintingListener("interstitial")) }.show()
        // Expected output is loaded, shown, rewarded, closed, in that order.
        provider.getRewardAdAdapter().apply { load(mapOf("zoneId" to "rewarded"), PrintingListener("rewarded")) }.show()
        // A fresh banner adapter in an unconfigured zone; the expected line is unconfigured
        // banner: NO_FILL: No fill.
        provider.getBannerAdAdapter().load(mapOf("zoneId" to "other"), 320, 50, PrintingListener("unconfigured banner"))
    }
}

/**
 * Implements three listener interfaces, and the interstitial one through
 * IMediationRewardedListener, so one object can be passed to every adapter. The two onFailed
 * overloads keep initialization failures apart from load failures.
 */
class PrintingListener(private val name: String): IMediationInitializationListener, IMediationBannerListener,
    IMediationRewardedListener {
    /**
     * Events in arrival order without the name prefix, so tests can compare them directly.
     */
    val events = mutableListOf<String>()

    private fun report(event: String) {
        events += event
        println("$name: $event")
    }

    override fun onInitialized() = report("initialized")
    override fun onFailed(message: String) = report("failed: $message")
    override fun onLoaded() = report("loaded")
    override fun onImpression() = report("impression")
    /**
     * Prints the enum name before the message, for example NO_FILL: No fill.
     */
    override fun onFailed(adapterLoadError: AdapterLoadError, message: String) = report("$adapterLoadError: $message")
    override fun onClicked() = report("clicked")
    override fun onShown() = report("shown")
    override fun onClosed() = report("closed")
    override fun onUserRewarded() = report("rewarded")
}
