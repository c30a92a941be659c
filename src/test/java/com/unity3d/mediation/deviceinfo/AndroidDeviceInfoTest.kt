/*
 * Checks what AndroidDeviceInfo reports under Robolectric by setting resource qualifiers and
 * shadow system services, then reading deviceInfo. deviceInfo() builds a new AndroidDeviceInfo on
 * each call, so no instance is shared across settings.
 */
package com.unity3d.mediation.deviceinfo

import android.app.UiModeManager
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkInfo.DetailedState
import android.os.Build
import android.telephony.TelephonyManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkInfo
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class AndroidDeviceInfoTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun deviceInfo() = AndroidDeviceInfo(context).deviceInfo

    /**
     * The qualifiers set 600 by 400 dp in landscape at xhdpi, where the density is 2, which gives
     * 1200 by 800 pixels.
     */
    @Test
    @Config(qualifiers = "w600dp-h400dp-land-xhdpi")
    fun describesTheDeviceInPixelsAndDp() {
        val deviceInfo = AndroidDeviceInfo(context)
        val info = deviceInfo.deviceInfo
        // Connection, user agent and device type are copied from the result, so only the remaining
        // fields are checked. screenHeight 800 comes before screenWidth 1200.
        assertEquals(DeviceFullInfo(Build.MANUFACTURER, Build.MODEL, Build.VERSION.SDK_INT, Build.VERSION.RELEASE,
            info.connectionType, 800, 1200, info.userAgent, Locale.getDefault().toLanguageTag(), info.deviceType,
            DeviceOrientation.LANDSCAPE), info)
        // The dp sizes come back unscaled: 600 wide, 400 high.
        assertEquals(listOf(600, 400), listOf(deviceInfo.screenWidthDp, deviceInfo.screenHeightDp))
        assertTrue(info.userAgent.isNotEmpty())
        // basicInfo must repeat exactly the fields it shares with deviceInfo.
        assertEquals(DeviceBasicInfo(info.manufacturer, info.model, info.apiLevel, info.osVersion, info.connectionType),
            deviceInfo.basicInfo)
    }

    @Test
    fun tellsTheDeviceType() {
        // The lambdas run in order and are never undone, so the settings pile up: default, no
        // phone radio, large screen, TV mode. The expected list implies that TV mode beats screen
        // size and that a large screen beats a missing phone radio.
        val types = listOf({},
            { shadowOf(context.getSystemService(TelephonyManager::class.java)).setPhoneType(TelephonyManager.PHONE_TYPE_NONE) },
            { RuntimeEnvironment.setQualifiers("large") },
            { shadowOf(context.getSystemService(UiModeManager::class.java)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION) }
        ).map { it(); deviceInfo().deviceType }
        assertEquals(listOf(DeviceType.PHONE, DeviceType.OTHER, DeviceType.TABLET, DeviceType.TV), types)
    }

    @Test
    fun tellsTheConnectionType() {
        // The last argument to newInstance marks the network connected only when its state is
        // CONNECTED. So the disconnected Wi-Fi network is expected as OTHER, not WIFI.
        val types = listOf(DetailedState.CONNECTED to ConnectivityManager.TYPE_WIFI,
            DetailedState.CONNECTED to ConnectivityManager.TYPE_MOBILE,
            DetailedState.DISCONNECTED to ConnectivityManager.TYPE_WIFI).map { (state, type) ->
            shadowOf(context.getSystemService(ConnectivityManager::class.java))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(state, type, 0, true, state == DetailedState.CONNECTED))
            deviceInfo().connectionType
        }
        assertEquals(listOf(ConnectionType.WIFI, ConnectionType.CELLULAR, ConnectionType.OTHER), types)
    }
}
