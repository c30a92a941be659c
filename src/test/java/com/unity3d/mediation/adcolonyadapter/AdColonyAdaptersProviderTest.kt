/*
 * Drives the AdColony adapters end to end under Robolectric and checks the events that a
 * PrintingListener records. JUnit builds a new instance for each test, so the provider, activity
 * and listener start fresh per test. Within a test, listener.events keeps accumulating, starting
 * with the initialization event.
 */
package com.unity3d.mediation.adcolonyadapter

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import com.adcolony.sdk.AdColony
import com.unity3d.mediation.example.ExampleHost
import com.unity3d.mediation.example.PrintingListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.PrintStream

@RunWith(RobolectricTestRunner::class)
class AdColonyAdaptersProviderTest {
    private val provider = AdColonyAdaptersProvider()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val listener = PrintingListener("test")

    /**
     * The default appId "app" configures zones a and b, which the fill tests depend on; the
     * failure test passes an empty appId.
     */
    private fun initialize(appId: String = "app") =
        provider.getInitializationAdapter().initialize(activity, mapOf("appId" to appId, "zoneIds" to "a,b"), listener)

    @Test
    fun exampleHostRunsEachJob() {
        val stdout = System.out
        val out = ByteArrayOutputStream()
        // Autoflush sends every println from ExampleHost straight into out.
        System.setOut(PrintStream(out, true))
        ExampleHost().run()
        // Restored before the assertion so that JUnit output goes to the real stdout again.
        System.setOut(stdout)
        // drop(1) skips the first printed line, the device info. dropLast(1) skips the empty
        // string that lines() yields after the final newline.
        assertEquals(listOf("ADCOLONY adapter 0.5.0, SDK ${AdColony.getSDKVersion()}", "initialization: initialized",
            "banner: loaded", "banner: impression", "banner: clicked", "interstitial: loaded", "interstitial: shown",
            "interstitial: closed", "rewarded: loaded", "rewarded: shown", "rewarded: rewarded", "rewarded: closed",
            "unconfigured banner: NO_FILL: No fill."), out.toString().lines().drop(1).dropLast(1))
    }

    @Test
    fun initializationFailsWithoutAnAppId() {
        initialize("")
        // Only the failure is recorded, because initialization is the only call in this test.
        assertEquals(listOf("failed: AdColony could not be configured."), listener.events)
    }

    @Test
    fun secondBannerFillBeforeLayoutGivesOneImpression() {
        initialize()
        val banner = provider.getBannerAdAdapter()
        val container = FrameLayout(activity).also { activity.setContentView(it) }
        // Both passes fill zone a and add the current view to the container before any layout
        // happens.
        repeat(2) {
            banner.load(mapOf("zoneId" to "a"), 320, 50, listener)
            container.addView(banner.getView())
        }
        // Each pass requests layout and then drains the main looper so the posted layout work
        // runs.
        repeat(2) {
            banner.getView().requestLayout()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Two fills but one impression: repeated layout and a second fill before layout must not
        // report the impression twice.
        assertEquals(listOf("initialized", "loaded", "loaded", "impression"), listener.events)
    }

    @Test
    fun fullScreenAdsFillAndRewardOnlyTheirZone() {
        initialize()
        // apply returns the adapter, so show runs right after load; this relies on the fill having
        // arrived by then.
        provider.getRewardAdAdapter().apply { load(mapOf("zoneId" to "a"), listener) }.show()
        // No reward is expected here, even though the reward listener from the zone a load is
        // still set, because it ignores zone b rewards.
        provider.getInterstitialAdAdapter().apply { load(mapOf("zoneId" to "b"), listener) }.show()
        // Zone c was not among the configured zoneIds "a,b", so the last event is NO_FILL: No
        // fill.
        provider.getInterstitialAdAdapter().load(mapOf("zoneId" to "c"), listener)
        assertEquals(listOf("initialized", "loaded", "shown", "rewarded", "closed", "loaded", "shown", "closed",
            "NO_FILL: No fill."), listener.events)
    }
}
